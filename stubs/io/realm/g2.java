// The Realm-generated accessor interface (StoreItemRealmProxyInterface) that StoreItem implements;
// written from the accessors StoreItem overrides.
package io.realm;


public interface g2 {
    void a(Double d);
    Double c0();
    void A(String str);
    String W();
    void j(String str);
    String m();
    void i(String str);
    String t();
    void x(String str);
    String v();
    void L(String str);
    String e0();
    void e(String str);
    String j();
}
