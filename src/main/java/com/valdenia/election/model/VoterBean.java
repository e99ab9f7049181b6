/*
 * Extends BaseVoterBean with the fields that VoterDetailActivity shows in its labelled text next
 * to the inherited names, colour and marks. Every value is a String, including age and voted, so
 * this class does no parsing or range checking. familyid and castid can be set but not read back
 * here.
 */
package com.valdenia.election.model;

public class VoterBean extends BaseVoterBean {

	private String houseNo;
	private String sex;
	/**
	 * Stored as text, so comparing or sorting by age would order the values by character unless
	 * they are converted.
	 */
	private String age;
	private String vcardid;
	private String address;
	private String mobno;
	private String familyid;
	private String assemblyname;
	/**
	 * Shown as stored on the detail screen, with no interpretation in this class.
	 */
	private String voted;
	private String assemblyno;
	private String castid;
	private String boothid;
	private String boothAddress;

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getVcardid() {
		return vcardid;
	}

	public void setVcardid(String vcardid) {
		this.vcardid = vcardid;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getMobno() {
		return mobno;
	}

	public void setMobno(String mobno) {
		this.mobno = mobno;
	}

	/**
	 * The family list does not use this field: VoterDetailActivity asks VoterDao.getVoterFamily by
	 * id and village instead.
	 */
	public void setFamilyid(String familyid) {
		this.familyid = familyid;
	}

	public String getAssemblyname() {
		return assemblyname;
	}

	public void setAssemblyname(String assemblyname) {
		this.assemblyname = assemblyname;
	}

	public String getVoted() {
		return voted;
	}

	public void setVoted(String voted) {
		this.voted = voted;
	}

	public String getAssemblyno() {
		return assemblyno;
	}

	public void setAssemblyno(String assemblyno) {
		this.assemblyno = assemblyno;
	}

	public void setCastid(String castid) {
		this.castid = castid;
	}

	public String getBoothid() {
		return boothid;
	}

	public void setBoothid(String boothid) {
		this.boothid = boothid;
	}

	public String getBoothAddress() {
		return boothAddress;
	}

	public void setBoothAddress(String boothAddress) {
		this.boothAddress = boothAddress;
	}
}
