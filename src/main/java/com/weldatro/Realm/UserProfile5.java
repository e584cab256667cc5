/*
 * Holds one user profile record whose twelve fields carry Gson key names and @Expose, so it can be
 * filled from JSON or written back out. Most public getters and setters do not touch their field
 * directly: each forwards to a short-named overriding method, such as getEmail to o() and setEmail
 * to n(String), and that method reads or writes the field. Only about and lastSeen are written
 * straight from their setters. Construction sets isInvited to true, and getFullName is the one
 * accessor that transforms the stored value.
 */
package com.weldatro.Realm;

import com.weldatro.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.g0;
import io.realm.internal.n;
import io.realm.p0;

public class UserProfile5 extends g0 implements p0 {

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("country_code")
    @Expose
    private String countryCode;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("saved_phone")
    @Expose
    private String savedPhone;

    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    @SerializedName("is_invited")
    @Expose
    private Boolean isInvited;

    @SerializedName("status")
    @Expose
    private String status;

    @Expose
    @SerializedName("about")
    private String about;

    @Expose
    @SerializedName("last_seen")
    private String lastSeen;

    /**
     * When the instance is also an n, g2() runs on it first. Then a(true) boxes the literal to
     * Boolean, which picks the a(Boolean) overload over a(Integer) and a(String). Every new
     * profile therefore starts with isInvited true before any other value is applied.
     */
    public UserProfile5() {
        if (this instanceof n) {
            ((n) this).g2();
        }
        a(true);
    }

    public Integer getUserId() {
        return a();
    }

    public void setUserId(Integer userId) {
        a(userId);
    }

    public String getCountryCode() {
        return h();
    }

    public void setCountryCode(String countryCode) {
        g(countryCode);
    }

    public String getEmail() {
        return o();
    }

    public void setEmail(String email) {
        n(email);
    }

    public String getPhone() {
        return f();
    }

    public void setPhone(String phone) {
        d(phone);
    }

    /**
     * The stored name passes through AppUtils.decodeString only on the way out. setFullName stores
     * its argument unchanged, so the field keeps the undecoded form.
     */
    public String getFullName() {
        return AppUtils.decodeString(d());
    }

    public void setFullName(String fullName) {
        b(fullName);
    }

    public String getUserName() {
        return e();
    }

    public void setUserName(String userName) {
        c(userName);
    }


    public Boolean getIsInvited() {
        return u();
    }

    public void setIsInvited(Boolean isInvited) {
        a(isInvited);
    }

    /**
     * savedPhone is read through C() and written only through t(String); this class has no public
     * setter for it.
     */
    public String getSavedPhone() {
        return C();
    }

    /**
     * about and lastSeen skip the delegate methods, and this class has no getter for either of
     * them.
     */
    public void setAbout(String about) {
        this.about = about;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen = lastSeen;
    }

    public String getStatus() {
        return g();
    }

    public void setStatus(String status) {
        G(status);
    }


    @Override
    public Integer a() {
        return userId;
    }

    @Override
    public void a(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String h() {
        return countryCode;
    }

    @Override
    public void g(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String o() {
        return email;
    }

    @Override
    public void n(String email) {
        this.email = email;
    }

    @Override
    public String f() {
        return phone;
    }

    @Override
    public void d(String phone) {
        this.phone = phone;
    }

    /**
     * d() shares its name with d(String) but works on a different field: d() reads fullName while
     * d(String) writes phone. Pairing these two methods by name alone would mix up the two fields.
     */
    @Override
    public String d() {
        return fullName;
    }

    @Override
    public void b(String fullName) {
        this.fullName = fullName;
    }


    @Override
    public String e() {
        return userName;
    }

    @Override
    public void c(String userName) {
        this.userName = userName;
    }

    public String getProfilePic() {
        return b();
    }

    public void setProfilePic(String profilePic) {
        a(profilePic);
    }

    @Override
    public String b() {
        return profilePic;
    }

    @Override
    public void a(String profilePic) {
        this.profilePic = profilePic;
    }


    @Override
    public Boolean u() {
        return isInvited;
    }

    @Override
    public void a(Boolean isInvited) {
        this.isInvited = isInvited;
    }

    @Override
    public String g() {
        return status;
    }

    @Override
    public void G(String status) {
        this.status = status;
    }


    @Override
    public String C() {
        return savedPhone;
    }

    @Override
    public void t(String savedPhone) {
        this.savedPhone = savedPhone;
    }

}
