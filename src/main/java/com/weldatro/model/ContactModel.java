/*
 * Mutable holder with no JSON mapping. Each screen sets the fields it uses and reads them back
 * when building its request, and any field it never sets stays null. The PIN can be held both
 * whole in pin and as four separate digit strings. Nothing here joins the digits or compares them
 * with pin.
 */
package com.weldatro.model;

/**
 * Form values the login, verification, passcode and support screens collect before sending them.
 */
public class ContactModel {

    private String name;
    private String email;
    private String phone;
    private String password;
    private String pin;
    /**
     * Free text, with no length or emptiness check in this class.
     */
    private String description;
    /**
     * The four digits are independent fields. A caller that needs the whole code must join them
     * itself in the order first, second, third, fourth, so "1", "2", "3", "4" gives "1234".
     */
    private String firstDigit;
    private String secondDigit;
    private String thirdDigit;
    private String fourthDigit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFirstDigit() {
        return firstDigit;
    }

    public void setFirstDigit(String firstDigit) {
        this.firstDigit = firstDigit;
    }

    public String getSecondDigit() {
        return secondDigit;
    }

    public void setSecondDigit(String secondDigit) {
        this.secondDigit = secondDigit;
    }

    public String getThirdDigit() {
        return thirdDigit;
    }

    public void setThirdDigit(String thirdDigit) {
        this.thirdDigit = thirdDigit;
    }

    public String getFourthDigit() {
        return fourthDigit;
    }

    public void setFourthDigit(String fourthDigit) {
        this.fourthDigit = fourthDigit;
    }
}
