package com.sk.mantrmala.entity;

import java.io.Serializable;

/**
 * The signed-in user's details, kept by AppController. Nothing reads a field of it yet.
 */
public class UserInfoBean implements Serializable{

}
