/*
 * Holds an IPv4 route as a dotted address string and a prefix length, given directly or worked out
 * from a dotted netmask.
 */
package com.norrolor.vpn;

public class SubnetRoute {

	String address;
	public int prefixLength;

	public SubnetRoute(String address, int prefix) {
		this.prefixLength = prefix;
		this.address = address;
	}


	public SubnetRoute(String address, String netmask){
		this.address = address;

		long netmaskLong = ipToLong(netmask) + 0x100000000l;
		int netmask_numeric_cidr = 32;
		int shiftby=0;
		while ( (netmaskLong & 0x01l)==0){
			netmaskLong = netmaskLong >>1;
			shiftby++;
		}

		if ( netmaskLong != (0x1FFFFFFFFl>>shiftby) ) {
			//Netmask is not a CIDR netmask.
			netmask_numeric_cidr = 32;
		} else {
			netmask_numeric_cidr -= shiftby;
		}
		this.prefixLength = netmask_numeric_cidr;
	}

	static long ipToLong(String ipAddress) {
		long result = 0;
		String[] atoms = ipAddress.split("\\.");

		result += Long.parseLong(atoms[0]) << 24;
		result += Integer.parseInt(atoms[1]) << 16;
		result += Integer.parseInt(atoms[2]) << 8;
		result += Integer.parseInt(atoms[3]);

		return result;
	}


	public long getAddressAsLong() {
		return ipToLong(this.address);
	}
}
