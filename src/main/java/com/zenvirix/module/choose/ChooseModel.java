/*
 * Serializable holder for the path chosen through up to three chooser levels: an id and name per
 * level, plus the current level. CommonChooseListActivity passes it as the "model" extra, writes
 * the pair for its own level, and copies all pairs into a new model for the next level.
 */
package com.zenvirix.module.choose;

import java.io.Serializable;

public class ChooseModel implements Serializable {
	private String firstId,firstName;
	private String secondId,secondName;
	private String thirdId,thirdName;
	/**
	 * Set to the id of the clicked item that opens the next level.
	 */
	private String itemId;
	/**
	 * Levels 0, 1 and 2 select the first, second and third pair. For any other level the chooser
	 * records nothing.
	 */
	private int level;

	public void setLevel(int level) {
		this.level = level;
	}
	public String getFirstName() {
		return firstName;
	}

	public int getLevel() {
		return level;
	}

	public String getSecondId() {
		return secondId;
	}

	public String getSecondName() {
		return secondName;
	}

	public String getThirdId() {
		return thirdId;
	}

	public String getThirdName() {
		return thirdName;
	}

	public String getFirstId() {
		return firstId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setSecondId(String secondId) {
		this.secondId = secondId;
	}

	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	public void setThirdName(String thirdName) {
		this.thirdName = thirdName;
	}

	public void setFirstId(String firstId) {
		this.firstId = firstId;
	}
}
