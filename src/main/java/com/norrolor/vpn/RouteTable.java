/*
 * Keeps IPv4 ranges marked as included in or excluded from the VPN, and computes the included
 * ranges that remain once the excluded ones are cut out. Entries live in a TreeSet ordered by
 * network address, with the longer prefix first on ties. That ordering also decides set
 * membership, so two entries with the same network and prefix count as one and the first one added
 * keeps its flag. aggregate walks the entries in that order, splitting and merging overlaps into
 * non-overlapping ranges, and getRoutes picks the included ones from that result.
 */
package com.norrolor.vpn;

import android.support.annotation.NonNull;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.TreeSet;
import java.util.Vector;

/**
 * VPN 路由表对象
 */
public class RouteTable {

    /**
     * VPN服务的有效路由
     */
    TreeSet<RouteTable.RouteEntry> routes = new TreeSet<>();

    TreeSet<RouteTable.RouteEntry> aggregate() {
        PriorityQueue<RouteTable.RouteEntry> maxQueue = new PriorityQueue<>(routes);
        TreeSet<RouteTable.RouteEntry> results = new TreeSet<>();
        RouteTable.RouteEntry eachEntry = maxQueue.poll();
        if (eachEntry != null) {
            RouteTable.RouteEntry nextEntry;
            while (eachEntry != null) {
                nextEntry = maxQueue.poll();
                // BigInteger.compareTo gives -1 here when the current range ends below the next
                // network, meaning the two do not overlap.
                if (nextEntry == null || eachEntry.getBroadcast().compareTo(nextEntry.getNetwork()) == -1) {
                    results.add(eachEntry);
                } else {
                    // Same network, and given the ordering eachEntry is no larger, so it sits at
                    // the start of nextEntry.
                    if (eachEntry.getNetwork().equals(nextEntry.getNetwork()) && eachEntry.prefixLength >= nextEntry.prefixLength) {
                        // same network, different inclusion status: split nextEntry
                        if (eachEntry.included != nextEntry.included) {
                            // nextEntry is split so the part eachEntry does not cover goes back to
                            // the queue, while eachEntry stays current with its own flag.
                            RouteTable.RouteEntry[] splitted = nextEntry.split();

                            if (!maxQueue.contains(splitted[1])) {
                                maxQueue.add(splitted[1]);
                            }

                            // The lower half is requeued only if it differs from eachEntry; ending
                            // at the same broadcast from the same network means it is the same
                            // range.
                            if (!splitted[0].getBroadcast().equals(eachEntry.getBroadcast()) &&
                                    !maxQueue.contains(splitted[0])) {
                                maxQueue.add(splitted[0]);
                            }

                            nextEntry = eachEntry;
                        }
                    } else if (eachEntry.included == nextEntry.included) {
                        // nextEntry lies inside eachEntry with the same flag, so it is dropped and
                        // eachEntry carries on.
                        nextEntry = eachEntry;
                    }
                    // not inclusive otherwise
                    else {
                        RouteTable.RouteEntry[] splitted = eachEntry.split();

                        // When the halves are exactly nextEntry's size, nextEntry is the upper
                        // half and takes its place in the queue.
                        if (splitted[1].prefixLength == nextEntry.prefixLength) {
                            maxQueue.add(nextEntry);
                        } else {
                            maxQueue.add(splitted[1]);
                            maxQueue.add(nextEntry);
                        }
                        // The lower half becomes current and is checked against the rest of the
                        // queue.
                        nextEntry = splitted[0];
                    }
                }
                eachEntry = nextEntry;
            }
        }

        return results;
    }

    /**
     * 添加路由
     *
     * @param route    SubnetRoute
     * @param included 是否添加到VPN
     */
    public void addRoute(SubnetRoute route, boolean included) {
        RouteTable.RouteEntry entry = new RouteTable.RouteEntry(route, included);
        routes.add(entry);
    }

    public Collection<RouteTable.RouteEntry> getRoutes() {
        // Despite its name, this set holds every range aggregate produced, both included and
        // excluded.
        TreeSet<RouteTable.RouteEntry> exclusions = aggregate();
        Vector<RouteTable.RouteEntry> inclusions = new Vector<>();

        for (RouteTable.RouteEntry entry : exclusions) {
            if (entry.included) {
                inclusions.add(entry);
            }
        }
        for (RouteTable.RouteEntry entry : routes) {
            if (entry.included) {
                if (!exclusions.contains(entry)) {
                    boolean split = false;

                    for (RouteTable.RouteEntry exclusion : exclusions) {
                        if (!exclusion.included && entry.contains(exclusion)) {
                            split = true;
                            break;
                        }
                    }
                    if (!split) {
                        inclusions.add(entry);
                    }
                }
            }
        }
        return inclusions;
    }

    /**
     * 将路由拆分为两半后加入路由表
     */
    public void addSplitRoute(SubnetRoute route, boolean included) {
        RouteTable.RouteEntry entry = new RouteTable.RouteEntry(route, included);
        // An entry with prefix 24 becomes two entries with prefix 25: the lower at the network
        // address and the upper starting just past the lower half's broadcast.
        RouteTable.RouteEntry[] parts = entry.split();

        for (RouteTable.RouteEntry part : parts) {
            routes.add(part);
        }
    }


    /**
     * 路由表内对象
     */
    public static class RouteEntry implements Comparable {

        /**
         * 是否包含在VPN路由中
         */
        private boolean included;
        /**
         * 网络地址
         */
        private BigInteger network;
        /**
         * 广播地址
         */
        private BigInteger broadcast;
        /**
         * 前缀长度
         */
        public int prefixLength;
        /**
         * IPv4地址
         */
        private BigInteger address;
        /**
         * 是否是IPV4
         */
        private boolean ipv4;

        /**
         * 构造函数
         *
         * @param route    SubnetRoute实例
         * @param included 是否添加到路由表
         */
        public RouteEntry(SubnetRoute route, boolean included) {
            this.included = included;
            // Always treated as IPv4; the address keeps any host bits until getNetwork or
            // getBroadcast masks them.
            this.address = BigInteger.valueOf(route.getAddressAsLong());
            this.prefixLength = route.prefixLength;
            this.ipv4 = true;
        }

        /**
         * 构造函数
         *
         * @param address      监听的地址
         * @param prefixLength 前缀长度
         * @param included     是否添加到路由表
         * @param ipv4         是否是IPV4
         */
        RouteEntry(BigInteger address, int prefixLength, boolean included, boolean ipv4) {
            this.address = address;
            this.prefixLength = prefixLength;
            this.included = included;
            this.ipv4 = ipv4;
        }

        private BigInteger boundary(boolean forBroadcast) {
            BigInteger r = address;
            int max = ipv4 ? 32 : 128;
            int numBits = max - prefixLength;
            for (int i = 0; i < numBits; i++) {
                if (forBroadcast) {
                    r = r.setBit(i);
                } else {
                    r = r.clearBit(i);
                }
            }
            return r;
        }

        /**
         * 比较路由
         *
         * @param other RouteEntry
         *
         * @return 1/0/-1
         */
        public int compareRoute(@NonNull RouteTable.RouteEntry other) {
            // Orders by network first; on equal networks the longer prefix sorts first, so a /24
            // comes before the /8 that starts at the same address.
            int c = getNetwork().compareTo(other.getNetwork());
            if (c == 0) {
                if (prefixLength > other.prefixLength) {
                    c = -1;
                } else if (other.prefixLength == prefixLength) {
                    c = 0;
                } else {
                    c = 1;
                }
            }
            return c;
        }

        public BigInteger getBroadcast() {
            // Computed from address and prefixLength on first use and cached afterwards.
            if (broadcast == null) {
                broadcast = boundary(true);
            }
            return broadcast;
        }

        public BigInteger getNetwork() {
            if (network == null) {
                network = boundary(false);
            }
            return network;
        }

        /**
         * 本路由是否包含另一条路由
         */
        public boolean contains(RouteTable.RouteEntry other) {
            BigInteger myNetwork = getNetwork();
            BigInteger myBroadcast = getBroadcast();

            BigInteger otherNetwork = other.getNetwork();
            BigInteger otherBroadcast = other.getBroadcast();
            boolean result = true;

            // True only when the other range lies within this one, inclusive at both ends, so two
            // equal ranges contain each other.
            if (myNetwork.compareTo(otherNetwork) == 1) {
                result = false;
            }

            if (myBroadcast.compareTo(otherBroadcast) == -1) {
                result = false;
            }
            return result;
        }

        public RouteTable.RouteEntry[] split() {
            RouteTable.RouteEntry[] r = new RouteTable.RouteEntry[2];
            RouteTable.RouteEntry first = new RouteTable.RouteEntry(getNetwork(), prefixLength + 1,
                    included, ipv4);
            r[0] = first;
            r[1] = new RouteTable.RouteEntry(first.getBroadcast().add(BigInteger.ONE),
                    prefixLength + 1, included, ipv4);
            return r;
        }

        @Override
        public int compareTo(@NonNull Object another) {
            return compareRoute((RouteTable.RouteEntry) another);
        }

        /**
         * 获取IP地址
         *
         * @return IP字符串
         */
        public String toAddressString() {
            // Formats address, not network, so host bits from the source address still show;
            // entries made by split already hold their network address.
            long addr = address.longValue();
            return String.format(Locale.US, "%d.%d.%d.%d",
                    (addr >> 24) % 256,
                    (addr >> 16) % 256,
                    (addr >> 8) % 256,
                    addr % 256);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof RouteTable.RouteEntry)) {
                return super.equals(o);
            }
            RouteTable.RouteEntry other = (RouteTable.RouteEntry) o;
            // Agrees with compareRoute returning zero: same network and prefix, whatever the
            // included flag.
            return (prefixLength == other.prefixLength
                    && other.getNetwork().equals(getNetwork()));
        }

        @Override
        public String toString() {
            // IPv6 entries print as an empty string.
            return ipv4 ? String.format(Locale.US, "%s/%d", toAddressString(), prefixLength) : "";
        }
    }
}
