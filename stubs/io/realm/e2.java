// The Realm-generated accessor interface (StickerRealmProxyInterface) that Sticker implements;
// written from the accessors Sticker overrides.
package io.realm;


public interface e2 {
    void b(int i);
    int c();
    void i(int i);
    int u3();
    void i(String str);
    String t();
    void e(int i);
    int g();
    void f(String str);
    String i();
    void C1(String str);
    String B0();
    void D(String str);
    String I();
}
