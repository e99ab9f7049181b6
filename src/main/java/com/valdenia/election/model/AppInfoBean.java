/*
 * Carries the application information that VoterDao.getApplicationInformation returns. It is a
 * plain holder with no checks, so every field starts as null or false and keeps whatever its
 * setter is given. SettingsActivity shows the election name, ward number and name, yadiInfo, the
 * last update and the application id. mobileSync and yadiType have setters only, so their values
 * are stored but cannot be read back through this class.
 */
package com.valdenia.election.model;

public class AppInfoBean {

	private String applicationid;
	private String prabhagno;
	private String prabhagname;
	/**
	 * Held as text and shown as stored, so whatever format the source gives is what the screen
	 * displays.
	 */
	private String lastUpdate;
	private boolean mobileSync;
	/**
	 * A primitive boolean, so it reads false until setOnlineBooths is called.
	 */
	private boolean onlineBooths;
	private String yadiInfo;
	private String yadiType;
	private String electionname;
	private String membername;

	public String getApplicationid() {
		return applicationid;
	}

	public void setApplicationid(String applicationid) {
		this.applicationid = applicationid;
	}

	public String getPrabhagno() {
		return prabhagno;
	}

	public void setPrabhagno(String prabhagno) {
		this.prabhagno = prabhagno;
	}

	public String getPrabhagname() {
		return prabhagname;
	}

	public void setPrabhagname(String prabhagname) {
		this.prabhagname = prabhagname;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setMobileSync(boolean mobileSync) {
		this.mobileSync = mobileSync;
	}

	public boolean isOnlineBooths() {
		return onlineBooths;
	}

	public void setOnlineBooths(boolean onlineBooths) {
		this.onlineBooths = onlineBooths;
	}

	public String getYadiInfo() {
		return yadiInfo;
	}

	public void setYadiInfo(String yadiInfo) {
		this.yadiInfo = yadiInfo;
	}

	public void setYadiType(String yadiType) {
		this.yadiType = yadiType;
	}

	public String getElectionname() {
		return electionname;
	}

	public void setElectionname(String electionname) {
		this.electionname = electionname;
	}

	public String getMembername() {
		return membername;
	}

	public void setMembername(String membername) {
		this.membername = membername;
	}
}
