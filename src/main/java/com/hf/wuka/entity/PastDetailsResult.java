/*
 * Wraps a paged list of PastDetails with a result code and a reason text.
 */
package com.hf.wuka.entity;

import java.util.List;

public class PastDetailsResult {
	

  public int getMaxpage() {
    return maxpage;
  }

  public void setMaxpage(int maxpage) {
    this.maxpage = maxpage;
  }

  private int maxpage;

    /**
     * Success means resultcode equals "0". Calling equals on the literal makes a null code give
     * false instead of throwing.
     */
    public boolean isSuccessful() {
        return "0".equals(getResultcode());
    }
	private String resultcode;
	private String resultReason;

	private List<PastDetails> plist;

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getResultReason() {
		return resultReason;
	}

	public void setResultReason(String resultReason) {
		this.resultReason = resultReason;
	}

	public List<PastDetails> getPlist() {
		return plist;
	}

	public void setPlist(List<PastDetails> plist) {
		this.plist = plist;
	}
}
