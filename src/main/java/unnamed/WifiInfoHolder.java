package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The current Wi-Fi connection's details (network names, address, prefix length, gateway, link
 * speed), read from the WifiManager; addresses are kept as dotted strings.
 */
public final class WifiInfoHolder {
    public final WifiManager wifiManager;
    /** The last connection info read by isReady; null until then or without Wi-Fi. */
    public WifiInfo wifi;
    /** The network name without its quotes; null when the system does not know it. */
    public String ssid;
    public String bssid;
    public String mac;
    public String ip = "0.0.0.0";
    public String gateway = "0.0.0.0";
    /** The prefix length of the network; 24 until the system reports a netmask. */
    public int cidr = 24;
    /** In Mbps. */
    public int linkSpeed;

    public WifiInfoHolder(Context context) {
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (isReady()) {
            refresh();
        }
    }

    /**
     * Reads the connection info and its names again; false when there is no Wi-Fi service or
     * connection info.
     */
    public boolean isReady() {
        if (wifiManager == null) {
            return false;
        }
        wifi = wifiManager.getConnectionInfo();
        if (wifi == null) {
            return false;
        }
        String name = wifi.getSSID();
        if (name == null || name.equals(WifiManager.UNKNOWN_SSID)) {
            ssid = null;
        } else if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
            ssid = name.substring(1, name.length() - 1);
        } else {
            ssid = name;
        }
        bssid = wifi.getBSSID();
        mac = wifi.getMacAddress();
        return true;
    }

    /**
     * Reads the address, gateway, prefix length and link speed of the connection that isReady
     * read last.
     */
    public void refresh() {
        if (wifi == null) {
            return;
        }
        linkSpeed = wifi.getLinkSpeed();
        // The system gives IPv4 addresses as ints with the first octet in the lowest byte.
        ip = longToIp(Integer.reverseBytes(wifi.getIpAddress()) & 0xFFFFFFFFL);
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        if (dhcp != null) {
            gateway = longToIp(Integer.reverseBytes(dhcp.gateway) & 0xFFFFFFFFL);
            if (dhcp.netmask != 0) {
                cidr = Integer.bitCount(dhcp.netmask);
            }
        }
    }

    /** "192.168.1.10" gives 3232235786. */
    public static long ipToLong(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) {
            value = (value << 8) | (Long.parseLong(part.trim()) & 0xFF);
        }
        return value;
    }

    /** 3232235786 gives "192.168.1.10". */
    public static String longToIp(long value) {
        return ((value >> 24) & 0xFF) + "." + ((value >> 16) & 0xFF) + "." + ((value >> 8) & 0xFF) + "." + (value & 0xFF);
    }

    /** Changes with the network, so the activity recomputes its scan range only then. */
    @Override
    public int hashCode() {
        int result = ip.hashCode();
        result = 31 * result + gateway.hashCode();
        result = 31 * result + cidr;
        return 31 * result + (ssid != null ? ssid.hashCode() : 0);
    }
}
