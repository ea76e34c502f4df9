// Stands in for Baidu location SDK's Address: the parts of a location fix's address as public fields.
package com.baidu.location;

public class Address {

    /** The city's short name, without the trailing "市" (e.g. "广州"). */
    public String city;
    /** The whole address, e.g. "广东省广州市天河区体育西路191号". */
    public String address;
}
