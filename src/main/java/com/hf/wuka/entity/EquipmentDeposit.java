/*
 * Holds one record of deposit values for a client and a POS terminal as plain fields with getters
 * and setters and no logic of its own. It implements Serializable, so a whole record can be passed
 * or stored as one object.
 */
package com.hf.wuka.entity;

import java.io.Serializable;

public class EquipmentDeposit implements Serializable {

	/**
	 * Every money-like field here is a String, so any sum or comparison must parse it first. A
	 * null or non-numeric value would fail at that parse, not in this class.
	 */
	private String dep_money;
	private String al_money;
	private String nt_money;
	private String client_no;
	private String balance;
	/**
	 * am_status and dep_status are primitive ints, so they read as 0 until set and can never be
	 * null.
	 */
	private int am_status;
	private String full_money;
	private String amount;
	private String posno;
	private String ismpos;
	private String return_money;
	private int dep_status;

	public String getReturn_money() {
		return return_money;
	}

	public void setReturn_money(String return_money) {
		this.return_money = return_money;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getIsmpos() {
		return ismpos;
	}

	public void setIsmpos(String ismpos) {
		this.ismpos = ismpos;
	}

	public String getClient_no() {
		return client_no;
	}

	public void setClient_no(String client_no) {
		this.client_no = client_no;
	}

	public String getPosno() {
		return posno;
	}

	public void setPosno(String posno) {
		this.posno = posno;
	}

	public String getDep_money() {
		return dep_money;
	}

	public void setDep_money(String dep_money) {
		this.dep_money = dep_money;
	}

	public String getAl_money() {
		return al_money;
	}

	public void setAl_money(String al_money) {
		this.al_money = al_money;
	}

	public String getNt_money() {
		return nt_money;
	}

	public void setNt_money(String nt_money) {
		this.nt_money = nt_money;
	}

	public String getFull_money() {
		return full_money;
	}

	public void setFull_money(String full_money) {
		this.full_money = full_money;
	}

	public int getDep_status() {
		return dep_status;
	}

	public void setDep_status(int dep_status) {
		this.dep_status = dep_status;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getAm_status() {
		return am_status;
	}

	public void setAm_status(int am_status) {
		this.am_status = am_status;
	}

}
