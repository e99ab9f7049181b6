/*
 * Holds the activation record that VoterDao.getActivationInfo returns; Activation reads only the
 * activated flag, compared with the text TRUE, and the key it posts.
 */
package com.valdenia.election.activation;

public class ActivationBean {

	private String activated;
	private int activationType;
	private String key;
	private String mobno;

	public String getActivated() {
		return activated;
	}

	public void setActivated(String activated) {
		this.activated = activated;
	}

	public void setActivationType(int activationType) {
		this.activationType = activationType;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMobno(String mobno) {
		this.mobno = mobno;
	}
}
