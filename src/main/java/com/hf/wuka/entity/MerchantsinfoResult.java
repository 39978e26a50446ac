/*
 * Holds one merchant's profile as a BasicResult subtype and makes it Parcelable so it can be
 * passed between Android components. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly that order, so the two
 * must always change together. Only fields declared here travel, so nothing kept by BasicResult
 * goes into the parcel.
 */
package com.hf.wuka.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hf.wuka.net.BasicResult;

import java.util.ArrayList;

public class MerchantsinfoResult extends BasicResult implements  Parcelable{

  private String realname;
  private String idnumber;
  private String openbank;
  private String personalcard;
  /**
   * audit and settlement are ints, so they read 0 until set and are parcelled with writeInt and
   * readInt rather than the string calls.
   */
  private int audit;
  private String headname;
  private String reservedphone;
  private int settlement;
  private String firmname;
  private String regaddress;
  private String businessname;
  private String businessno;
  private String businessaddress;
  private String firmopenbank;
  private String firmscreenname;
  private String corporatecard;
  private String firmheadname;
  /**
   * The four lists are typed ArrayList<String>, which matches what createStringArrayList returns
   * in the Parcel constructor. A null list is written as null and comes back as null.
   */
  private ArrayList<String> sflist;
  private ArrayList<String> yhlist;
  private ArrayList<String> zzlist;
  private ArrayList<String> dglist;
  private String screenname;
  private String backreason;
  private String headnum;

  public String getBusinessno() {
    return businessno;
  }

  public void setBusinessno(String businessno) {
    this.businessno = businessno;
  }

  public String getHeadnum() {
    return headnum;
  }

  public void setHeadnum(String headnum) {
    this.headnum = headnum;
  }

  public int getAuthtype() {
    return authtype;
  }

  public void setAuthtype(int authtype) {
    this.authtype = authtype;
  }

  /**
   * authtype is declared below its accessors but is still parcelled, after backreason and before
   * reservedphone.
   */
  private int authtype;

  public String getRealname() {
    return realname;
  }

  public void setRealname(String realname) {
    this.realname = realname;
  }

  public String getIdnumber() {
    return idnumber;
  }

  public void setIdnumber(String idnumber) {
    this.idnumber = idnumber;
  }

  public String getOpenbank() {
    return openbank;
  }

  public void setOpenbank(String openbank) {
    this.openbank = openbank;
  }

  public String getPersonalcard() {
    return personalcard;
  }

  public void setPersonalcard(String personalcard) {
    this.personalcard = personalcard;
  }

  public int getAudit() {
    return audit;
  }

  public void setAudit(int audit) {
    this.audit = audit;
  }

  public String getHeadname() {
    return headname;
  }

  public void setHeadname(String headname) {
    this.headname = headname;
  }

  public int getSettlement() {
    return settlement;
  }

  public void setSettlement(int settlement) {
    this.settlement = settlement;
  }

  public String getFirmname() {
    return firmname;
  }

  public void setFirmname(String firmname) {
    this.firmname = firmname;
  }

  public String getRegaddress() {
    return regaddress;
  }

  public void setRegaddress(String regaddress) {
    this.regaddress = regaddress;
  }

  public String getBusinessname() {
    return businessname;
  }

  public void setBusinessname(String businessname) {
    this.businessname = businessname;
  }

  public String getBusinessaddress() {
    return businessaddress;
  }

  public void setBusinessaddress(String businessaddress) {
    this.businessaddress = businessaddress;
  }

  public String getFirmopenbank() {
    return firmopenbank;
  }

  public void setFirmopenbank(String firmopenbank) {
    this.firmopenbank = firmopenbank;
  }

  public String getFirmscreenname() {
    return firmscreenname;
  }

  public void setFirmscreenname(String firmscreenname) {
    this.firmscreenname = firmscreenname;
  }

  public String getCorporatecard() {
    return corporatecard;
  }

  public void setCorporatecard(String corporatecard) {
    this.corporatecard = corporatecard;
  }

  public String getFirmheadname() {
    return firmheadname;
  }

  public void setFirmheadname(String firmheadname) {
    this.firmheadname = firmheadname;
  }

  public ArrayList<String> getSflist() {
    return sflist;
  }

  public void setSflist(ArrayList<String> sflist) {
    this.sflist = sflist;
  }

  public ArrayList<String> getYhlist() {
    return yhlist;
  }

  public void setYhlist(ArrayList<String> yhlist) {
    this.yhlist = yhlist;
  }

  public ArrayList<String> getZzlist() {
    return zzlist;
  }

  public void setZzlist(ArrayList<String> zzlist) {
    this.zzlist = zzlist;
  }

  public ArrayList<String> getDglist() {
    return dglist;
  }

  public void setDglist(ArrayList<String> dglist) {
    this.dglist = dglist;
  }

  public String getScreenname() {
    return screenname;
  }

  public void setScreenname(String screenname) {
    this.screenname = screenname;
  }

  public String getBackreason() {
    return backreason;
  }

  public void setBackreason(String backreason) {
    this.backreason = backreason;
  }

  /**
   * Returns 0 because no field is a file descriptor or other special object.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order is the wire format: strings, ints and lists go out one after another, so a
   * reader that skips or reorders one entry misreads every later one. For example, audit is the
   * fifth value and an int. Reading it as a string would shift headname, settlement and everything
   * after them.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.realname);
    dest.writeString(this.idnumber);
    dest.writeString(this.openbank);
    dest.writeString(this.personalcard);
    dest.writeInt(this.audit);
    dest.writeString(this.headname);
    dest.writeInt(this.settlement);
    dest.writeString(this.firmname);
    dest.writeString(this.regaddress);
    dest.writeString(this.businessname);
    dest.writeString(this.businessno);
    dest.writeString(this.businessaddress);
    dest.writeString(this.firmopenbank);
    dest.writeString(this.firmscreenname);
    dest.writeString(this.corporatecard);
    dest.writeString(this.firmheadname);
    // writeStringList writes a length first, using -1 for a null list, and then each string.
    dest.writeStringList(this.sflist);
    dest.writeStringList(this.yhlist);
    dest.writeStringList(this.zzlist);
    dest.writeStringList(this.dglist);
    // From here the order departs from the declaration order: backreason, authtype, reservedphone,
    // screenname, headnum. The constructor below mirrors it.
    dest.writeString(this.backreason);
    dest.writeInt(this.authtype);
    dest.writeString(this.reservedphone);
    dest.writeString(this.screenname);
    dest.writeString(this.headnum);
  }

  /**
   * The no-argument constructor must be declared because adding the Parcel constructor removes
   * Java's implicit one.
   */
  public MerchantsinfoResult() {
  }

  /**
   * Reads values back in the same sequence writeToParcel used. A new field must be appended at the
   * same position in both methods, or every read after it is misaligned.
   */
  protected MerchantsinfoResult(Parcel in) {
    this.realname = in.readString();
    this.idnumber = in.readString();
    this.openbank = in.readString();
    this.personalcard = in.readString();
    this.audit = in.readInt();
    this.headname = in.readString();
    this.settlement = in.readInt();
    this.firmname = in.readString();
    this.regaddress = in.readString();
    this.businessname = in.readString();
    this.businessno = in.readString();
    this.businessaddress = in.readString();
    this.firmopenbank = in.readString();
    this.firmscreenname = in.readString();
    this.corporatecard = in.readString();
    this.firmheadname = in.readString();
    this.sflist = in.createStringArrayList();
    this.yhlist = in.createStringArrayList();
    this.zzlist = in.createStringArrayList();
    this.dglist = in.createStringArrayList();
    this.backreason = in.readString();
    this.authtype = in.readInt();
    this.reservedphone = in.readString();
    this.screenname = in.readString();
    this.headnum = in.readString();
  }

  /**
   * Android looks up this public static CREATOR field by name to rebuild instances.
   * createFromParcel delegates to the protected constructor, and newArray only allocates an array
   * of nulls.
   */
  public static final Parcelable.Creator<MerchantsinfoResult> CREATOR = new Parcelable.Creator<MerchantsinfoResult>() {
    @Override
    public MerchantsinfoResult createFromParcel(Parcel source) {
      return new MerchantsinfoResult(source);
    }

    @Override
    public MerchantsinfoResult[] newArray(int size) {
      return new MerchantsinfoResult[size];
    }
  };

  public String getReservedphone() {
    return reservedphone;
  }

  public void setReservedphone(String reservedphone) {
    this.reservedphone = reservedphone;
  }
}
