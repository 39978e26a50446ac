/*
 * Carries a paged result that extends BasicResult. llist holds Merchants rows, sxlist holds sxlist
 * rows of three strings, and indirect, direct, realp and totalm are summary values. There is no
 * logic: each accessor reads or replaces one field, and the list getters return the stored list
 * itself, or null if none was set.
 */
package com.hf.wuka.entity;

import com.hf.wuka.net.BasicResult;

import java.util.List;

public class MerchantsResult extends BasicResult {
  /**
   * Merchants is an inner, non-static class, so building one in code needs an enclosing
   * MerchantsResult. Every field it holds is a String, including dtotal and apply_time.
   */
  public class Merchants{
    private String merchant_level;
    private String auditing_status;
    private String dtotal;
    private String apply_time;

    public String getDtotal() {
      return dtotal;
    }

    public void setDtotal(String dtotal) {
      this.dtotal = dtotal;
    }

    public String getApply_time() {
      return apply_time;
    }

    public void setApply_time(String apply_time) {
      this.apply_time = apply_time;
    }

    public String getMerchant_level() {
      return merchant_level;
    }

    public void setMerchant_level(String merchant_level) {
      this.merchant_level = merchant_level;
    }

    public String getAuditing_status() {
      return auditing_status;
    }

    public void setAuditing_status(String auditing_status) {
      this.auditing_status = auditing_status;
    }

    private String dm_num;

    public String getDm_num() {
      return dm_num;
    }

    public void setDm_num(String dm_num) {
      this.dm_num = dm_num;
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

    private String business_name;
    private String cor_phone;
  }

  /**
   * The type sxlist shares its name with the list field below. Its three fields are public, so
   * they can be set with or without the setters.
   */
  public class sxlist{

    public String inredic;
    public String redic;
    public String level;

    public String getInredic() {
      return inredic;
    }

    public void setInredic(String inredic) {
      this.inredic = inredic;
    }

    public String getRedic() {
      return redic;
    }

    public void setRedic(String redic) {
      this.redic = redic;
    }

    public String getLevel() {
      return level;
    }

    public void setLevel(String level) {
      this.level = level;
    }
  }

  private int page;
  private int maxpage;
  private List<sxlist> sxlist;
  private List<Merchants> llist;

  /**
   * indirect is a String, while direct, realp and totalm are ints that read 0 until set, so
   * callers must handle these two kinds differently.
   */
  private String indirect;
  private int direct;
  private int realp;
  private int totalm;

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
   * The nested type is written out in full here. In a type position Java resolves sxlist to the
   * class, not to the field of the same name.
   */
  public List<com.hf.wuka.entity.MerchantsResult.sxlist> getSxlist() {
    return sxlist;
  }

  public void setSxlist(List<com.hf.wuka.entity.MerchantsResult.sxlist> sxlist) {
    this.sxlist = sxlist;
  }

  public List<com.hf.wuka.entity.MerchantsResult.Merchants> getLlist() {
    return llist;
  }

  public void setLlist(List<com.hf.wuka.entity.MerchantsResult.Merchants> llist) {
    this.llist = llist;
  }

  public String getIndirect() {
    return indirect;
  }

  public void setIndirect(String indirect) {
    this.indirect = indirect;
  }

  public int getDirect() {
    return direct;
  }

  public void setDirect(int direct) {
    this.direct = direct;
  }

  public int getRealp() {
    return realp;
  }

  public void setRealp(int realp) {
    this.realp = realp;
  }

  public int getTotalm() {
    return totalm;
  }

  public void setTotalm(int totalm) {
    this.totalm = totalm;
  }
}
