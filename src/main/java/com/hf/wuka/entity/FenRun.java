/*
 * Carries a paged result that extends BasicResult. It overrides BasicResult's result code and
 * reason accessors so they read and write fields declared here. It also adds a list of share rows,
 * page and maxpage, and seven summary strings that are public as well as wrapped by accessors.
 */
package com.hf.wuka.entity;

import com.hf.wuka.net.BasicResult;

import java.util.List;

public class FenRun extends BasicResult {

	/**
	 * share is an inner, non-static class, so creating one in code needs an enclosing FenRun
	 * instance. Its five fields are package-private strings.
	 */
	public class share {
		String business_name;
		String cor_phone;
		String fr_money;
		String profittime;
		String dealer_level;

		public String getDealer_level() {
			return dealer_level;
		}

		public void setDealer_level(String dealer_level) {
			this.dealer_level = dealer_level;
		}

		public String getBusiness_name() {
			return business_name;
		}

		public void setBusiness_name(String business_name) {
			this.business_name = business_name;
		}

		public String getCor_phone() {
			return cor_phone;
		}

		public void setCor_phone(String cor_phone) {
			this.cor_phone = cor_phone;
		}

		public String getFr_money() {
			return fr_money;
		}

		public void setFr_money(String fr_money) {
			this.fr_money = fr_money;
		}

		public String getProfittime() {
			return profittime;
		}

		public void setProfittime(String profittime) {
			this.profittime = profittime;
		}

	}

	private String resultCode;
	private String resultReason;
	private List<share> resultlist;
	/**
	 * page and maxpage are ints that read 0 until set. Nothing here keeps page within the range 1
	 * to maxpage.
	 */
	private int page;
	private int maxpage;

	/**
	 * The four overrides store into this class's own resultCode and resultReason. A value set
	 * through them is what these getters return, whatever BasicResult keeps for itself.
	 */
	@Override
	public String getResultCode() {
		return resultCode;
	}

	@Override
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	public String getResultReason() {
		return resultReason;
	}

	@Override
	public void setResultReason(String resultReason) {
		this.resultReason = resultReason;
	}

	public List<share> getResultlist() {
		return resultlist;
	}

	public void setResultlist(List<share> resultlist) {
		this.resultlist = resultlist;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getMaxpage() {
		return maxpage;
	}

	public void setMaxpage(int maxpage) {
		this.maxpage = maxpage;
	}

	/**
	 * These fields are public, so they can be changed directly as well as through the setters
	 * below. Each setter just replaces the value.
	 */
	public String fenrun_data;
	public String amount;
	public String crp_num;
	public String fen_user_name;
	public String data;
	public String name;
	public String fenrun_num;

	public String getFenrun_data() {
		return fenrun_data;
	}

	public void setFenrun_data(String fenrun_data) {
		this.fenrun_data = fenrun_data;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCrp_num() {
		return crp_num;
	}

	public void setCrp_num(String crp_num) {
		this.crp_num = crp_num;
	}

	public String getFen_user_name() {
		return fen_user_name;
	}

	public void setFen_user_name(String fen_user_name) {
		this.fen_user_name = fen_user_name;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFenrun_num() {
		return fenrun_num;
	}

	public void setFenrun_num(String fenrun_num) {
		this.fenrun_num = fenrun_num;
	}

}
