package com.sk.mantrmala;

/**
 * Shows the aarti passed as "DATA" and plays it: MeditateActivity's screen and player, for one item.
 */
public class AartiActivity extends MeditateActivity {
}
