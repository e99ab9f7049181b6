/*
 * Holds one booth row with a getter and a setter for each of its eighteen fields and no other
 * logic, each a String that is null until set. Several fields come in pairs that differ only by an
 * e or m prefix: booth name, address, village, taluka and assembly. The two fields of a pair are
 * stored independently, so setting one never fills the other, and a caller must set each field it
 * later reads.
 */
package com.valdenia.election.model;

public class Boothsnew {

	private String boothNo;
	/**
	 * googleloction and mapurl are separate fields with no link kept between them.
	 */
	private String googleloction;
	private String mapurl;
	private String centreId;
	private String yadino;
	private String eBoothName;
	private String eAddress;
	private String mAddress;
	private String kholino;
	private String mBoothName;
	private String evillage;
	private String mvillage;
	private String etaluka;
	private String mtaluka;
	private String assemblyno;
	private String massembly;
	private String eassembly;
	/**
	 * Kept as a String here, while Booths keeps its yaditype as an int, so a value moved between
	 * the two needs converting.
	 */
	private String yaditype;

	public String getBoothNo() {
		return boothNo;
	}

	public void setBoothNo(String boothNo) {
		this.boothNo = boothNo;
	}

	public String getGoogleloction() {
		return googleloction;
	}

	public void setGoogleloction(String googleloction) {
		this.googleloction = googleloction;
	}

	public String getMapurl() {
		return mapurl;
	}

	public void setMapurl(String mapurl) {
		this.mapurl = mapurl;
	}

	public String getCentreId() {
		return centreId;
	}

	public void setCentreId(String centreId) {
		this.centreId = centreId;
	}

	public String getYadino() {
		return yadino;
	}

	public void setYadino(String yadino) {
		this.yadino = yadino;
	}

	/**
	 * The accessor names keep the prefix letter lower case after get or set, as in geteBoothName
	 * and setmAddress, and callers must use exactly these names.
	 */
	public String geteBoothName() {
		return eBoothName;
	}

	public void seteBoothName(String eBoothName) {
		this.eBoothName = eBoothName;
	}

	public String geteAddress() {
		return eAddress;
	}

	public void seteAddress(String eAddress) {
		this.eAddress = eAddress;
	}

	public String getmAddress() {
		return mAddress;
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public String getKholino() {
		return kholino;
	}

	public void setKholino(String kholino) {
		this.kholino = kholino;
	}

	public String getmBoothName() {
		return mBoothName;
	}

	public void setmBoothName(String mBoothName) {
		this.mBoothName = mBoothName;
	}

	public String getEvillage() {
		return evillage;
	}

	public void setEvillage(String evillage) {
		this.evillage = evillage;
	}

	public String getMvillage() {
		return mvillage;
	}

	public void setMvillage(String mvillage) {
		this.mvillage = mvillage;
	}

	public String getEtaluka() {
		return etaluka;
	}

	public void setEtaluka(String etaluka) {
		this.etaluka = etaluka;
	}

	public String getMtaluka() {
		return mtaluka;
	}

	public void setMtaluka(String mtaluka) {
		this.mtaluka = mtaluka;
	}

	public String getAssemblyno() {
		return assemblyno;
	}

	public void setAssemblyno(String assemblyno) {
		this.assemblyno = assemblyno;
	}

	public String getMassembly() {
		return massembly;
	}

	public void setMassembly(String massembly) {
		this.massembly = massembly;
	}

	public String getEassembly() {
		return eassembly;
	}

	public void setEassembly(String eassembly) {
		this.eassembly = eassembly;
	}

	public String getYaditype() {
		return yaditype;
	}

	public void setYaditype(String yaditype) {
		this.yaditype = yaditype;
	}
}
