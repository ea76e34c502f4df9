// Stands in for Baidu location SDK's BDLocation: one location fix (coordinates and address parts).
package com.baidu.location;

public class BDLocation {

    /** Location type of a fix from the network, as the SDK reports it. */
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private int locType = TypeNetWorkLocation;

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    /** The whole address, e.g. "广东省广州市天河区体育西路191号". */
    public String getAddrStr() {
        return nz(province) + nz(city) + nz(district) + nz(street) + nz(streetNumber);
    }

    public Address getAddress() {
        Address a = new Address();
        a.country = "中国";
        a.province = province;
        a.city = city != null && city.endsWith("市") && city.length() > 1 ? city.substring(0, city.length() - 1) : city;
        a.district = district;
        a.street = street;
        a.streetNumber = streetNumber;
        a.address = getAddrStr();
        return a;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    @Override
    public String toString() {
        return "BDLocation[" + latitude + "," + longitude + " " + getAddrStr() + "]";
    }
}
