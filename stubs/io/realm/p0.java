// The Realm-generated accessor interface (UserProfile5RealmProxyInterface) that UserProfile5 implements;
// written from the accessors UserProfile5 overrides.
package io.realm;


public interface p0 {
    Integer a();
    void a(Integer userId);
    String h();
    void g(String countryCode);
    String o();
    void n(String email);
    String f();
    void d(String phone);
    String d();
    void b(String fullName);
    String e();
    void c(String userName);
    String b();
    void a(String profilePic);
    Boolean u();
    void a(Boolean isInvited);
    String g();
    void G(String status);
    String C();
    void t(String savedPhone);
}
