/*
 * Identifies a booth for DataUpdateCheckService, which sends only the assembly and booth numbers
 * of each booth to the update server. id, village and yaditype can be set, but this class has no
 * getter for them.
 */
package com.valdenia.election.model;

public class Booths {

	private String id;
	private String village;
	private String boothno;
	private String assemblyno;
	private int yaditype;

	public void setId(String id) {
		this.id = id;
	}

	public void setVillage(String village) {
		this.village = village;
	}

	public String getBoothno() {
		return boothno;
	}

	public void setBoothno(String boothno) {
		this.boothno = boothno;
	}

	public String getAssemblyno() {
		return assemblyno;
	}

	public void setAssemblyno(String assemblyno) {
		this.assemblyno = assemblyno;
	}

	public void setYaditype(int yaditype) {
		this.yaditype = yaditype;
	}
}
