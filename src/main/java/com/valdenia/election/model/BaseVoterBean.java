/*
 * Holds the fields that both the list rows and the detail screen need. VoterArrayAdapter reads the
 * serial number, the three names, the colour and the two marks, while VoterDetailActivity also
 * uses yadino and village. dubar has a setter only.
 */
package com.valdenia.election.model;

public class BaseVoterBean {

	private String id;
	private String srNo;
	private String surname;
	private String name;
	private String fatherHusbandName;
	/**
	 * A colour code: VoterArrayAdapter lowercases it as a colour resource name, and
	 * VoterDetailActivity swaps it for the matching description from getColors.
	 */
	private String color;
	/**
	 * VoterDetailActivity toggles it between "ú" and "", treating any other value as unset.
	 */
	private String mrut;
	private String dubar;
	/**
	 * Toggled between "*" and "" in the same way by changeStar.
	 */
	private String prabhavshali;
	private String yadino;
	/**
	 * Passed together with the id to getVoterFamily when the family list is built.
	 */
	private String village;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSrNo() {
		return srNo;
	}

	public void setSrNo(String srNo) {
		this.srNo = srNo;
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFatherHusbandName() {
		return fatherHusbandName;
	}

	public void setFatherHusbandName(String fatherHusbandName) {
		this.fatherHusbandName = fatherHusbandName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getMrut() {
		return mrut;
	}

	public void setMrut(String mrut) {
		this.mrut = mrut;
	}

	public void setDubar(String dubar) {
		this.dubar = dubar;
	}

	public String getPrabhavshali() {
		return prabhavshali;
	}

	public void setPrabhavshali(String prabhavshali) {
		this.prabhavshali = prabhavshali;
	}

	public String getYadino() {
		return yadino;
	}

	public void setYadino(String yadino) {
		this.yadino = yadino;
	}

	public String getVillage() {
		return village;
	}

	public void setVillage(String village) {
		this.village = village;
	}
}
