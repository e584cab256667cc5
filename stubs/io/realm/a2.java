// The Realm-generated accessor interface (InvitedContactRealmProxyInterface) that InvitedContact implements;
// written from the accessors InvitedContact overrides.
package io.realm;


public interface a2 {
    Integer a();
    void a(Integer num);
    String b();
    void a(String str);
    void b(String str);
    String d();
    String e();
    void c(String str);
    void d(String str);
    String f();
    void g(String str);
    String h();
    Boolean u();
    void a(Boolean bool);
    String C();
    void t(String str);
}
