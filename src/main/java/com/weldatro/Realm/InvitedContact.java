/*
 * Holds one contact row as a Realm object that Gson fills from the JSON keys named in each
 * @SerializedName. The public getters and setters never touch a field themselves: each calls a
 * short-named @Override accessor, and in this class's code only those accessors read or write the
 * fields, so an override of an accessor changes what every public method sees. A new instance
 * starts with isInvited set to true, and setInviteStatus turns a numeric status into that flag.
 */
package com.weldatro.Realm;

import com.weldatro.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.a2;
import io.realm.internal.RealmObjectProxy;

public class InvitedContact extends RealmObject implements a2 {

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("saved_phone")
    @Expose
    private String savedPhone;

    public String getUserName() {
        // e() reads userName; c(String) is the matching writer.
        return e();
    }

    public void setUserName(String userName) {
        c(userName);
    }

    public String getProfilePic() {
        // b() reads profilePic, while b(String) writes fullName, so pair accessors by field rather
        // than by letter.
        return b();
    }

    public void setProfilePic(String profilePic) {
        // The String argument selects a(String), which stores profilePic; a(Integer) and
        // a(Boolean) write userId and isInvited instead, and a bare null argument would not
        // compile because it fits all three.
        a(profilePic);
    }

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    @SerializedName("is_invited")
    @Expose
    private Boolean isInvited;

    public InvitedContact() {
        // Runs ahead of the accessor call below, so a proxy instance has its context before any
        // field is written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The literal true boxes to Boolean and selects a(Boolean), so a new contact is invited
        // until a setter, setInviteStatus or Gson replaces the value.
        a(true);
    }

    public Integer getUserId() {
        return a();
    }

    public void setUserId(Integer i) {
        // The static type Integer selects a(Integer), which writes userId.
        a(i);
    }

    public void setFullName(String str) {
        b(str);
    }

    public String getCountryCode() {
        return h();
    }

    public void setCountryCode(String str) {
        g(str);
    }

    public String getPhone() {
        return f();
    }

    public void setPhone(String str) {
        d(str);
    }

    public Boolean getInvited() {
        // u() reads isInvited, which is null only if null was stored after construction.
        return u();
    }

    public void setInvited(Boolean bool) {
        a(bool);
    }

    public String getFormattedName() {
        // Reads the stored fullName through d() and passes it through AppUtils.decodeString;
        // d(String) writes phone, not the name, so set the name with setFullName.
        return AppUtils.decodeString(d());
    }

    public String getSavedPhone() {
        // C() and t(String) are the savedPhone pair.
        return C();
    }

    public void setSavedPhone(String str) {
        t(str);
    }

    @Override
    public Integer a() {
        return this.userId;
    }

    @Override
    public void a(Integer num) {
        this.userId = num;
    }

    @Override
    public String b() {
        return this.profilePic;
    }

    @Override
    public void a(String str) {
        this.profilePic = str;
    }

    @Override
    public void b(String str) {
        this.fullName = str;
    }

    @Override
    public String d() {
        return this.fullName;
    }

    @Override
    public String e() {
        return this.userName;
    }

    @Override
    public void c(String str) {
        this.userName = str;
    }

    @Override
    public void d(String str) {
        this.phone = str;
    }

    @Override
    public String f() {
        return this.phone;
    }

    @Override
    public void g(String str) {
        this.countryCode = str;
    }

    @Override
    public String h() {
        return this.countryCode;
    }

    @Override
    public Boolean u() {
        return this.isInvited;
    }

    @Override
    public void a(Boolean bool) {
        this.isInvited = bool;
    }

    @Override
    public String C() {
        return this.savedPhone;
    }

    @Override
    public void t(String str) {
        this.savedPhone = str;
    }

    /**
     * An invite status of 1 marks the contact as invited.
     */
    public void setInviteStatus(Integer inviteStatus) {
        // Any other value, including 0 and null, stores false and replaces the constructor's true;
        // the null test comes first so the unboxing in == 1 never meets null. Example: 1 gives
        // true, 2 gives false.
        a(Boolean.valueOf(inviteStatus != null && inviteStatus == 1));
    }
}
