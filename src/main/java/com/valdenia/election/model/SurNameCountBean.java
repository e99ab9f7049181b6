/*
 * A surname and its count, a double that ChartMainActivity uses as a bar weight and truncates for
 * the label.
 */
package com.valdenia.election.model;

public class SurNameCountBean {

	private String surName;
	private double count;

	public String getSurName() {
		return surName;
	}

	public void setSurName(String surName) {
		this.surName = surName;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}
}
