// Stands in for Baidu location SDK's BDLocation: one location fix (coordinates and address parts).
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String street;
    String streetNumber;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public Address getAddress() {
        Address a = new Address();
        a.city = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        a.address = province + city + district + street + streetNumber;
        return a;
    }
}
