/*
 * Holds one mantra record as plain string fields, each with its own getter and setter. It
 * implements Serializable, so instances can be written out with Java serialization.
 */
package com.sk.mantrmala.entity;

import java.io.Serializable;

public class MantraInfoBean implements Serializable{

	/**
	 * Every field starts as an empty string rather than null, so the fragments' getGod().trim()
	 * and getOutcome().trim() calls work on a field that was never set. A setter passed null would
	 * undo that.
	 */
	private String AudioFile = "";
	private String Day = "";
	private String God = "";
	private String MantraInEnglish = "";
	private String MantraInSanskrit = "";
	private String Outcome = "";
	private String SrNo = "";
	private String GodImage = "";
	private String mantraMeaningEng = "";
	private String mantraMeaningHindi = "";
	/**
	 * The count is stored as text starting at "0", so a caller has to parse it for arithmetic and
	 * store the result back as a string through setCounter.
	 */
	private String counter = "0";

	public String getAudioFile() {
		return AudioFile;
	}
	public void setAudioFile(String audioFile) {
		AudioFile = audioFile;
	}
	public String getDay() {
		return Day;
	}
	public void setDay(String day) {
		Day = day;
	}
	public String getGod() {
		return God;
	}
	public void setGod(String god) {
		God = god;
	}
	public String getMantraInEnglish() {
		return MantraInEnglish;
	}
	public void setMantraInEnglish(String mantraInEnglish) {
		MantraInEnglish = mantraInEnglish;
	}
	public String getMantraInSanskrit() {
		return MantraInSanskrit;
	}
	public void setMantraInSanskrit(String mantraInSanskrit) {
		MantraInSanskrit = mantraInSanskrit;
	}
	public String getOutcome() {
		return Outcome;
	}
	public void setOutcome(String outcome) {
		Outcome = outcome;
	}
	public String getSrNo() {
		return SrNo;
	}
	public void setSrNo(String srNo) {
		SrNo = srNo;
	}
	public String getGodImage() {
		return GodImage;
	}
	public void setGodImage(String godImage) {
		GodImage = godImage;
	}
	public String getMantraMeaningEng() {
		return mantraMeaningEng;
	}
	public void setMantraMeaningEng(String mantraMeaningEng) {
		this.mantraMeaningEng = mantraMeaningEng;
	}
	public String getMantraMeaningHindi() {
		return mantraMeaningHindi;
	}
	public void setMantraMeaningHindi(String mantraMeaningHindi) {
		this.mantraMeaningHindi = mantraMeaningHindi;
	}
	public String getCounter() {
		return counter;
	}
	public void setCounter(String counter) {
		this.counter = counter;
	}
	
}
