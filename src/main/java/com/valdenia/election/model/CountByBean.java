/*
 * Holds one grouped count: ListByArrayAdapter shows its value and voterCount in each row. name,
 * assemblyno and boothno travel alongside with no check that they agree with the count.
 */
package com.valdenia.election.model;

public class CountByBean {

	private String name;
	private String value;
	/**
	 * A primitive int, so an unset count reads 0 and is displayed as "0".
	 */
	private int voterCount;
	private String assemblyno;
	private String boothno;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getVoterCount() {
		return voterCount;
	}

	public void setVoterCount(int voterCount) {
		this.voterCount = voterCount;
	}

	public String getAssemblyno() {
		return assemblyno;
	}

	public void setAssemblyno(String assemblyno) {
		this.assemblyno = assemblyno;
	}

	public String getBoothno() {
		return boothno;
	}

	public void setBoothno(String boothno) {
		this.boothno = boothno;
	}
}
