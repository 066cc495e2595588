/*
 * Pairs an address string with a name; both fields are public and mutable.
 */
package com.tallera.entry;

public class DeviceEntry {

	public String address;
	public String name;

	public DeviceEntry(String address, String name) {
		this.address = address;
		this.name = name;
	}

}
