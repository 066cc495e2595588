/*
 * Fetches a version.xml descriptor over HTTP while the object is being constructed, so the
 * constructor blocks on network I/O. The descriptor URL and the update file URL are built from the
 * firmwareServer string resource plus the product code and device type stored in MySharedPf.
 * loadVersionInfo fills serverVersion, objectType, md5Key and formattedVersion. isUpdateAvailable
 * and the getters only read those fields afterwards. Any failure while fetching or parsing is
 * caught, and the fields not yet filled keep their defaults.
 */
package com.tallera.ProductNeed.entity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tallera.R;
import com.tallera.utils.MySharedPf;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads version.xml (ver, object, md5) from the firmware server and decides whether an update is available.
 */
public class AutoUpdate {

    private final String logTag = AutoUpdate.class.getSimpleName();

    /**
     * Static, so every instance shares it; loadVersionInfo overwrites it with the descriptor URL,
     * and the most recently constructed instance's value wins.
     */
    private static String baseUrl = "http://device.vendor.example/watch/fw/";
    private String productModel = "";
    private String currentVersion = "";
    public String serverVersion = "";
    public int status = -1;
    // 跟新文件地址
    private String serverApkUrl;
    private String md5Key = "";
    /**
     * Parsed from the "object" tag and stays -1 until parsing succeeds; isUpdateAvailable treats 0
     * and 1 as update modes.
     */
    public int objectType = -1;

    private String formattedVersion;
    private Context context;

    public AutoUpdate(Context context) {
        this.context = context;

        productModel = MySharedPf.getInstance(context).getProductCode();
        // Compared as a decimal integer string against serverVersion in isUpdateAvailable.
        currentVersion = MySharedPf.getInstance(context).getVersion();

        loadVersionInfo();
    }


    /**
     * Returns the text of the first child of the first element with this tag, so <ver>123</ver>
     * yields "123". Returns null when the tag is absent or the element is empty.
     */
    public static String getTagValue(Document xml, String name) {
        NodeList list = xml.getElementsByTagName(name);
        if (list.getLength() > 0) {
            Node n = list.item(0).getFirstChild();
            if (n != null)
                return n.getNodeValue();
        }
        return null;
    }

    private void loadVersionInfo() {

        try {
            productModel = MySharedPf.getInstance(context).getProductCode();
            String deviceType = MySharedPf.getInstance(context).getDeviceType();
            String versionPath = productModel + "/" + deviceType + "/version.xml";

            baseUrl = context.getString(R.string.firmwareServer) + versionPath;
            // For product code "P1" and device type "A", this appends "P1/A/P1_A.txt" to the
            // server string.
            serverApkUrl = context.getString(R.string.firmwareServer) + productModel + "/" + deviceType + "/" + productModel + "_" + deviceType + ".txt";

            Log.i(logTag, " mUrl: " + baseUrl);
            Log.i(logTag, " mServerApkUrl: " + serverApkUrl);

            // openConnection returns null on an I/O failure, and getInputStream then throws; the
            // catch below absorbs that and leaves every field at its default.
            InputStream is = openConnection(new URL(baseUrl)).getInputStream();

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations where the parser supports it
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
            }
            factory.setExpandEntityReferences(false);
            Document xml = factory.newDocumentBuilder().parse(is);

            serverVersion = getTagValue(xml, "ver");
            // A missing "object" tag makes Integer.valueOf throw. In that case serverVersion is
            // already set, but md5Key and formattedVersion stay unset.
            objectType = Integer.valueOf(getTagValue(xml, "object"));
            md5Key = getTagValue(xml, "md5");

            Log.i(logTag, " md5Key: " + md5Key);

            DecimalFormat df = new DecimalFormat("0.00");
            // Treats the integer version as hundredths, so "123" becomes 1.23 and is formatted as
            // "1.23".
            formattedVersion = df.format(Integer.parseInt(serverVersion) / 100.0f);

            is.close();
        } catch (Exception e) {

        }
    }

    public HttpURLConnection openConnection(URL url) {

        try {
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            // Waits 10 seconds to connect but only 2 seconds between reads.
            conn.setConnectTimeout(10 * 1000);

            conn.setReadTimeout(2 * 1000);

            conn.connect();
            return conn;
        } catch (MalformedURLException e1) {

        } catch (IOException e) {

        }
        return null;
    }

    public boolean isUpdateAvailable() {
        // An objectType of 0 reports an update regardless of either version.
        if (objectType == 0 || (objectType == 100 && currentVersion.equals(serverVersion)))
            return true;
        // Both versions must be non-empty decimal integers; current "120" against server "123"
        // returns true. A non-numeric value throws NumberFormatException out of this method.
        if (objectType == 1) {
            if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(serverVersion)) {
                int current = Integer.parseInt(currentVersion);
                int latest = Integer.parseInt(serverVersion);
                if (latest > current) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    public String getMd5Key() {
        return md5Key;
    }

    public String getFormattedVersion() {
        return formattedVersion;
    }

    public String getServerApkUrl() {
        return serverApkUrl;
    }


}
