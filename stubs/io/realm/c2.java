// The Realm-generated accessor interface (StickerPackRealmProxyInterface) that StickerPack implements;
// written from the accessors StickerPack overrides.
package io.realm;


public interface c2 {
    void d(RealmList realmList);
    RealmList x0();
    void b(int i);
    int c();
    void e(int i);
    int g();
    void e(String str);
    String j();
    void X1(String str);
    String P3();
    void K0(String str);
    String I0();
    void K1(String str);
    String A0();
    void M1(String str);
    String Z0();
    void w1(String str);
    String J0();
    void l(int i);
    int L2();
    void f(String str);
    String i();
}
