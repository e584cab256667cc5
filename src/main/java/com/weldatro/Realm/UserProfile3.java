/*
 * Holds one user's profile as a Realm object that Gson fills from the JSON keys in each
 * @SerializedName, covering identity, contact details, verification flags, device data, language
 * settings and counters. Public getters and setters never touch fields directly: each calls a
 * short-named @Override accessor, and in this class's code those accessors alone read or write the
 * fields. The constructor replaces most nulls with empty strings or 0, leaving id, userId, lat,
 * lon, interests and coinBalance null. Several short names read one field and write another, so
 * accessors must be paired by field rather than by name.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y1;

public class UserProfile3 extends RealmObject implements y1 {


    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Its JSON key is user_id, unlike the camelCase keys of the other fields, so a payload must
     * spell it that way to fill userId.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Kept as an Integer rather than a Boolean; the constructor starts it at 0 through F, as it
     * does phoneVerified through C and questionsVerified through G.
     */
    @SerializedName("emailVerified")
    @Expose
    private Integer emailVerified;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phoneVerified")
    @Expose
    private Integer phoneVerified;
    @SerializedName("questionsVerified")
    @Expose
    private Integer questionsVerified;
    @SerializedName("loginType")
    @Expose
    private Integer loginType;
    @SerializedName("socialId")
    @Expose
    private String socialId;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * lat and lon have no public getter or setter here: k2 and b(Double) carry lat, z1 and
     * c(Double) carry lon, and the constructor leaves both null.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lon")
    @Expose
    private Double lon;
    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;
    @SerializedName("profilePic")
    @Expose
    private String profilePic;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * isEnabled, isDeleted and isBlocked are Integer flags, each with two public setters
     * (setEnabled and setIsEnabled, for instance) that make the same write.
     */
    @SerializedName("isEnabled")
    @Expose
    private Integer isEnabled;
    @SerializedName("isDeleted")
    @Expose
    private Integer isDeleted;
    @SerializedName("rewarded")
    @Expose
    private Integer rewarded;
    @SerializedName("isBlocked")
    @Expose
    private Integer isBlocked;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * userType is set to 0 by the constructor through k and read through m2, with no public getter
     * or setter in this class.
     */
    @SerializedName("userType")
    @Expose
    private Integer userType;
    @SerializedName("appLanguage")
    @Expose
    private String appLanguage;
    @SerializedName("chatLanguage")
    @Expose
    private String chatLanguage;
    @SerializedName("readReceipt")
    @Expose
    private Integer readReceipt;
    @SerializedName("phoneVerificationRequired")
    @Expose
    private Integer phoneVerificationRequired;
    @SerializedName("bio")
    @Expose
    private String bio;

    public UserProfile3() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // When Gson builds the object through this constructor, any key missing from the JSON
        // keeps the empty string or 0 written here instead of null.
        b1("");
        r2("");
        u0("");
        n("");
        // F(0) boxes the int 0 to an Integer for emailVerified; C, G and D do the same for
        // phoneVerified, questionsVerified and loginType.
        F(0);
        y1("");
        d("");
        C(0);
        G(0);
        D(0);
        q1("");
        // L0(String) writes deviceType, whereas L0() reads channelCreated.
        L0("");
        B0("");
        r0("");
        j2("");
        j1("");
        h0("");
        // y is overloaded: this String call writes gender and the Integer call on the next line
        // writes isEnabled, with the argument type alone choosing.
        y("");
        y(Integer.valueOf(0));
        // o(Integer) writes isBlocked and w(Integer) writes isDeleted, while o() reads email and
        // w() reads isEnabled.
        o(Integer.valueOf(0));
        w(Integer.valueOf(0));
        q(0);
        // Y(String) writes createdOn, whereas Y() reads rewarded.
        Y("");
        Z0("");
        v1("");
        k(0);
        U("");
        Z("");
        Z1("");
        v(0);
        // m(String) writes bio, which n() reads; n(String) writes email instead.
        m("");
        r(0);
        g(0);
        h(0);
        k0("");
    }

    public Integer getReadReceipt() {
        return i3();
    }

    public Integer getPhoneVerificationRequired() {
        return v2();
    }

    public String getBio() {
        // n() reads bio even though n(String) writes email.
        return n();
    }

    /**
     * Declared after the constructor like the fields below it; interests and coinBalance get no
     * default there and start null, while time is set to an empty string and badgeCount and
     * channelCreated to 0.
     */
    @SerializedName("interests")
    @Expose
    private String interests;

    @SerializedName("coinBalance")
    @Expose
    private String coinBalance;

    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("badgeCount")
    @Expose
    private Integer badgeCount;
    @SerializedName("channelCreated")
    @Expose
    private Integer channelCreated;

    public String getInterests() {
        return j3();
    }

    public String getTime() {
        return P2();
    }

    public Integer getBadgeCount() {
        return J3();
    }

    public Integer getChannelCreated() {
        // L0() reads channelCreated, the field that h(Integer) writes.
        return L0();
    }

    public String getDeviceToken() {
        return z2();
    }

    public String getDeviceType() {
        return M2();
    }

    public Integer getId() {
        // c() reads id, which the constructor leaves null, so this returns null until setId or
        // JSON supplies one.
        return c();
    }

    public Integer getUserId() {
        // a() reads userId, also null on a new profile until JSON or setUserId fills it.
        return a();
    }

    public String getCreatedOn() {
        return t3();
    }

    public String getUpdatedOn() {
        return n2();
    }

    public String getAddress() {
        return B2();
    }

    public String getAppLanguage() {
        return x2();
    }

    public String getChatLanguage() {
        return M3();
    }

    public String getFullName() {
        return E1();
    }

    public String getCountryCode() {
        return w0();
    }

    public String getPhone() {
        return f();
    }

    public String getEmail() {
        return o();
    }

    public Integer getPhoneVerified() {
        return y2();
    }

    public Integer getLoginType() {
        return h1();
    }

    public String getType() {
        return c2();
    }

    public String getLanguage() {
        return M();
    }

    public String getUserName() {
        return g3();
    }

    public String getAccessToken() {
        // F1() reads accessToken; the unrelated F(Integer) writes emailVerified.
        return F1();
    }

    public String getSocialId() {
        return c1();
    }

    public Integer getEmailVerified() {
        return E3();
    }

    public String getCoinBalance() {
        return X1();
    }

    public String getDateOfBirth() {
        return S0();
    }

    public String getProfilePic() {
        return d1();
    }

    public Integer getBlocked() {
        // V0() reads isBlocked, which o(Integer) writes from setBlocked or setIsBlocked.
        return V0();
    }

    public Integer getDeleted() {
        return o1();
    }

    public Integer getEnabled() {
        // w() reads isEnabled, while w(Integer) writes isDeleted; setEnabled and setIsEnabled
        // write isEnabled through y(Integer).
        return w();
    }

    public String getPincode() {
        return n1();
    }

    public Integer getRewarded() {
        // Y() reads rewarded; setRewarded writes it through q.
        return Y();
    }

    public String getGender() {
        return f0();
    }

    public void setId(Integer id) {
        // The Integer argument selects b(Integer), which writes id; b(Double) writes lat instead,
        // and a bare null argument would match both and not compile.
        b(id);
    }

    public void setUserId(Integer userId) {
        a(userId);
    }

    public void setFullName(String fullName) {
        r2(fullName);
    }

    public void setUserName(String userName) {
        u0(userName);
    }

    public void setCountryCode(String countryCode) {
        y1(countryCode);
    }

    public void setEmail(String email) {
        n(email);
    }

    public void setPhone(String phone) {
        d(phone);
    }

    public void setLoginType(Integer loginType) {
        D(loginType);
    }

    public void setPincode(String pincode) {
        j2(pincode);
    }

    public void setDeviceType(String deviceType) {
        L0(deviceType);
    }

    public void setDeviceToken(String deviceToken) {
        B0(deviceToken);
    }

    public void setSocialId(String socialId) {
        q1(socialId);
    }

    /**
     * accessToken is serialized under its own key like the other fields, and the constructor
     * starts it as an empty string through b1.
     */
    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public void setAccessToken(String accessToken) {
        b1(accessToken);
    }

    public void setAddress(String address) {
        r0(address);
    }

    public void setDateOfBirth(String dateOfBirth) {
        j1(dateOfBirth);
    }

    public void setProfilePic(String profilePic) {
        h0(profilePic);
    }

    public void setGender(String gender) {
        // A String argument selects y(String), so this writes gender, not isEnabled.
        y(gender);
    }

    public void setEnabled(Integer isEnabled) {
        // The Integer argument selects y(Integer), which writes isEnabled.
        y(isEnabled);
    }

    public void setDeleted(Integer isDeleted) {
        w(isDeleted);
    }

    public void setBlocked(Integer isBlocked) {
        o(isBlocked);
    }

    public void setRewarded(Integer rewarded) {
        q(rewarded);
    }

    public void setType(String type) {
        v1(type);
    }

    public void setEmailVerified(Integer emailVerified) {
        F(emailVerified);
    }

    public void setPhoneVerified(Integer phoneVerified) {
        C(phoneVerified);
    }

    public void setUpdatedOn(String updatedOn) {
        Z0(updatedOn);
    }

    public void setCreatedOn(String createdOn) {
        Y(createdOn);
    }

    public void setLanguage(String language) {
        U(language);
    }

    public void setCoinBalance(String coinBalance) {
        // coinBalance is a String with no constructor default, so getCoinBalance returns null
        // until this or JSON sets it.
        U0(coinBalance);
    }

    public void setBadgeCount(Integer badgeCount) {
        g(badgeCount);
    }

    public void setInterests(String interests) {
        // interests has no constructor default either and stays null until this or JSON sets it.
        n0(interests);
    }

    public void setPhoneVerificationRequired(Integer phoneVerificationRequired) {
        v(phoneVerificationRequired);
    }

    public void setReadReceipt(Integer readReceipt) {
        r(readReceipt);
    }

    public void setAppLanguage(String appLanguage) {
        Z(appLanguage);
    }

    public void setChatLanguage(String chatLanguage) {
        Z1(chatLanguage);
    }

    public void setBio(String bio) {
        m(bio);
    }

    public void setTime(String time) {
        k0(time);
    }

    public void setChannelCreated(Integer channelCreated) {
        h(channelCreated);
    }

    @Override
    public void a(Integer num) {
        this.userId = num;
    }

    @Override
    public void b(Double d) {
        this.lat = d;
    }

    @Override
    public void c(Double d) {
        // c(Double) writes lon, while c() reads id.
        this.lon = d;
    }

    @Override
    public void d(String str) {
        // d(String) writes phone and f() reads it back; d1() reads profilePic.
        this.phone = str;
    }

    @Override
    public void r0(String str) {
        this.address = str;
    }

    @Override
    public void j2(String str) {
        this.pincode = str;
    }

    @Override
    public void y1(String str) {
        this.countryCode = str;
    }

    @Override
    public void q1(String str) {
        this.socialId = str;
    }

    @Override
    public void n(String str) {
        // n(String) writes email; its matching reader is o().
        this.email = str;
    }

    @Override
    public void r2(String str) {
        this.fullName = str;
    }

    @Override
    public void b1(String str) {
        this.accessToken = str;
    }

    @Override
    public void j1(String str) {
        this.dateOfBirth = str;
    }

    @Override
    public void u0(String str) {
        this.userName = str;
    }

    @Override
    public void h0(String str) {
        this.profilePic = str;
    }

    @Override
    public void F(Integer num) {
        this.emailVerified = num;
    }

    @Override
    public void C(Integer num) {
        this.phoneVerified = num;
    }

    @Override
    public void G(Integer num) {
        this.questionsVerified = num;
    }

    @Override
    public void D(Integer num) {
        this.loginType = num;
    }

    @Override
    public void y(Integer num) {
        this.isEnabled = num;
    }

    @Override
    public void U(String str) {
        this.language = str;
    }

    @Override
    public void k0(String str) {
        this.time = str;
    }

    @Override
    public void Y(String str) {
        this.createdOn = str;
    }

    @Override
    public void Z0(String str) {
        this.updatedOn = str;
    }

    @Override
    public void b(Integer num) {
        this.id = num;
    }

    @Override
    public void v1(String str) {
        this.type = str;
    }

    @Override
    public void v(Integer num) {
        this.phoneVerificationRequired = num;
    }

    @Override
    public void g(Integer num) {
        this.badgeCount = num;
    }

    @Override
    public void h(Integer num) {
        this.channelCreated = num;
    }

    @Override
    public void r(Integer num) {
        this.readReceipt = num;
    }

    @Override
    public void U0(String str) {
        this.coinBalance = str;
    }

    @Override
    public void k(Integer num) {
        this.userType = num;
    }

    @Override
    public void Z(String str) {
        this.appLanguage = str;
    }

    @Override
    public void Z1(String str) {
        this.chatLanguage = str;
    }

    @Override
    public void m(String str) {
        this.bio = str;
    }

    @Override
    public void L0(String str) {
        this.deviceType = str;
    }

    @Override
    public void B0(String str) {
        this.deviceToken = str;
    }

    @Override
    public void y(String str) {
        this.gender = str;
    }

    @Override
    public void w(Integer num) {
        this.isDeleted = num;
    }

    @Override
    public void n0(String str) {
        this.interests = str;
    }

    @Override
    public void q(Integer num) {
        this.rewarded = num;
    }

    @Override
    public void o(Integer num) {
        this.isBlocked = num;
    }

    @Override
    public Integer y2() {
        return this.phoneVerified;
    }

    @Override
    public Integer h1() {
        return this.loginType;
    }

    @Override
    public String P2() {
        return this.time;
    }

    @Override
    public String j3() {
        return this.interests;
    }

    @Override
    public String t3() {
        return this.createdOn;
    }

    @Override
    public String n2() {
        return this.updatedOn;
    }

    @Override
    public String M() {
        return this.language;
    }

    @Override
    public String B2() {
        return this.address;
    }

    @Override
    public String o() {
        return this.email;
    }

    @Override
    public String g3() {
        return this.userName;
    }

    @Override
    public String c2() {
        return this.type;
    }

    @Override
    public Integer i3() {
        return this.readReceipt;
    }

    @Override
    public Integer v2() {
        return this.phoneVerificationRequired;
    }

    @Override
    public String S0() {
        return this.dateOfBirth;
    }

    @Override
    public Integer J3() {
        return this.badgeCount;
    }

    @Override
    public String M3() {
        return this.chatLanguage;
    }

    @Override
    public Integer L0() {
        return this.channelCreated;
    }

    @Override
    public Integer Y() {
        return this.rewarded;
    }

    @Override
    public String x2() {
        return this.appLanguage;
    }

    @Override
    public String E1() {
        return this.fullName;
    }

    @Override
    public Integer E3() {
        return this.emailVerified;
    }

    @Override
    public String n1() {
        return this.pincode;
    }

    @Override
    public String M2() {
        return this.deviceType;
    }

    @Override
    public String n() {
        return this.bio;
    }

    @Override
    public String X1() {
        return this.coinBalance;
    }

    @Override
    public String f0() {
        return this.gender;
    }

    @Override
    public String f() {
        return this.phone;
    }

    @Override
    public String z2() {
        return this.deviceToken;
    }

    @Override
    public String c1() {
        return this.socialId;
    }

    @Override
    public String d1() {
        return this.profilePic;
    }

    @Override
    public Double z1() {
        return this.lon;
    }

    @Override
    public Double k2() {
        return this.lat;
    }

    @Override
    public String F1() {
        return this.accessToken;
    }

    @Override
    public Integer a() {
        return this.userId;
    }

    @Override
    public Integer c() {
        return this.id;
    }

    @Override
    public Integer d2() {
        return this.questionsVerified;
    }

    @Override
    public Integer m2() {
        return this.userType;
    }

    @Override
    public String w0() {
        return this.countryCode;
    }

    @Override
    public Integer V0() {
        return this.isBlocked;
    }

    @Override
    public Integer o1() {
        return this.isDeleted;
    }

    @Override
    public Integer w() {
        return this.isEnabled;
    }

    public void setIsEnabled(Integer isEnabled) {
        // Same write as setEnabled, through y(Integer).
        y(isEnabled);
    }

    public void setIsDeleted(Integer isDeleted) {
        // Same write as setDeleted, through w(Integer).
        w(isDeleted);
    }

    public void setIsBlocked(Integer isBlocked) {
        // Same write as setBlocked, through o(Integer).
        o(isBlocked);
    }
}
