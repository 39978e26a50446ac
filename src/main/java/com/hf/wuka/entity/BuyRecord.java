/*
 * Holds one top-up purchase record with all values kept as strings. The address and IP getters
 * substitute fixed fallback values when the stored value is missing, so callers never see a
 * missing value from those two getters.
 */
package com.hf.wuka.entity;

import com.hf.wuka.util.VerifyUtils;

/**
 * Description:  充值购买记录<br>
 */
public class BuyRecord {
    private String add_time;
    private String phone;
    private String user_ip;
    private String count;
    private String uaddress;

    public String getUaddress() {
        // When VerifyUtils.isNullOrEmpty reports the address as missing, a fixed fallback text is
        // returned instead; the field itself stays unchanged.
        return VerifyUtils.isNullOrEmpty(new String[]{uaddress}) ? "\u4e2d\u56fd\u5927\u9646" : uaddress;
    }

    public void setUaddress(String uaddress) {
        this.uaddress = uaddress;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUser_ip() {
        // A missing IP is shown as the loopback address 127.0.0.1. The setter still stores
        // whatever it is given.
        return VerifyUtils.isNullOrEmpty(new String[]{user_ip}) ? "127.0.0.1" : user_ip;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
