/*
 * Holds one record of string fields. The getters for uaddress and user_ip substitute fixed
 * defaults when VerifyUtils.isNullOrEmpty flags the stored value.
 */
package com.hf.wuka.entity;

import com.hf.wuka.util.VerifyUtils;

public class PastDetails {

  public String getUaddress() {
    // The default is applied on read only, so the field itself stays null or empty. Copying the
    // value back with setUaddress(getUaddress()) would store the default.
    return VerifyUtils.isNullOrEmpty(uaddress) ? "中国大陆" : uaddress;
  }

  public void setUaddress(String uaddress) {
    this.uaddress = uaddress;
  }

  public String getUser_ip() {
    return VerifyUtils.isNullOrEmpty(user_ip) ? "127.0.0.1" : user_ip;
  }

  public void setUser_ip(String user_ip) {
    this.user_ip = user_ip;
  }

  private String goods_number;
  private String phone;
  private String lucky_number;
  private String count;
  private String winner_time;
  private String uaddress;
  private String user_ip;

  public String getCount() {
    return count;
  }

  public void setCount(String count) {
    this.count = count;
  }

  public String getPhone() {
    return phone;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public String getWinner_time() {
    return winner_time;
  }

  public void setWinner_time(String winner_time) {
    this.winner_time = winner_time;
  }

  public String getLucky_number() {
    return lucky_number;
  }

  public void setLucky_number(String lucky_number) {
    this.lucky_number = lucky_number;
  }

  public String getGoods_number() {
    return goods_number;
  }

  public void setGoods_number(String goods_number) {
    this.goods_number = goods_number;
  }

}
