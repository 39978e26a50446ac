/*
 * Models a response holding a result code, a reason text and a list of order records, each kept as
 * an EquipmentOrder of string fields. Nothing here checks or converts values. The outer object
 * only carries what its setters were given, and callers read the orders through getOlist.
 */
package com.hf.wuka.entity;

import java.util.List;

public class EquipmentOrderResult {

  /**
   * This is a static nested class, so an EquipmentOrder can be created on its own without an outer
   * EquipmentOrderResult. All ten of its fields are Strings, including the money, count and status
   * fields.
   */
  public static class EquipmentOrder {
    private String id;
    private String machine_name;
    private String buy_number;
    private String total_money;
    private String order_status;
    private String relative_href;
    private String utterly_href;
    private String express_name;
    private String express_orderno;
    private String debit_status;
    
    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getMachine_name() {
      return machine_name;
    }

    public void setMachine_name(String machine_name) {
      this.machine_name = machine_name;
    }

    public String getBuy_number() {
      return buy_number;
    }

    public void setBuy_number(String buy_number) {
      this.buy_number = buy_number;
    }

    public String getTotal_money() {
      return total_money;
    }

    public void setTotal_money(String total_money) {
      this.total_money = total_money;
    }

    public String getOrder_status() {
      return order_status;
    }

    public void setOrder_status(String order_status) {
      this.order_status = order_status;
    }

    public String getRelative_href() {
      return relative_href;
    }

    public void setRelative_href(String relative_href) {
      this.relative_href = relative_href;
    }

    public String getUtterly_href() {
      return utterly_href;
    }

    public void setUtterly_href(String utterly_href) {
      this.utterly_href = utterly_href;
    }

    public String getExpress_name() {
      return express_name;
    }

    public void setExpress_name(String express_name) {
      this.express_name = express_name;
    }

    public String getExpress_orderno() {
      return express_orderno;
    }

    public void setExpress_orderno(String express_orderno) {
      this.express_orderno = express_orderno;
    }

    public String getDebit_status() {
      return debit_status;
    }

    public void setDebit_status(String debit_status) {
      this.debit_status = debit_status;
    }

  }
  
  /**
   * This class extends nothing, so its result fields are its own. resultcode is spelled with a
   * lower-case c, and getResultcode returns whatever string was set, or null.
   */
  private String resultcode;
  private String resultReason;
  /**
   * olist stays null until setOlist is called. getOlist returns the same list object that was set,
   * so changes a caller makes to it show up here too.
   */
  private List<EquipmentOrder> olist;
  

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

  public List<EquipmentOrder> getOlist() {
    return olist;
  }

  public void setOlist(List<EquipmentOrder> olist) {
    this.olist = olist;
  }

}
