/*
 * Gathers the serving and neighbouring cell towers from TelephonyManager as a JSONArray of JSON
 * objects and hands it to a CellDataSink. collectCells is the entry point. It stores the sink,
 * resets and refills the operator-wide fields (mcc, mnc, operator name, network type name and
 * class), then takes one of two paths. On API levels above 17, with a non-null getAllCellInfo
 * list, it builds the entries at once. Otherwise it registers a SignalStrengthListener. On its
 * update, that listener stores a signal value, calls collectCellLocation to build entries from
 * getCellLocation and getNeighboringCellInfo, and unregisters. Because buildCellJson reads the
 * operator-wide fields, collectCells must run before the listener fires. Completion and failure
 * both route through notifyFallback, or through the callback when one is set.
 */
package cn.jiguang.analytics.cell;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.log.Logger2;
import cn.jiguang.core.config.SdkConfig;
import cn.jiguang.device2.NetworkUtils;

public final class CellInfoCollector {

    /**
     * Twenty-nine entries filled in index order at class load. They serve as JSON keys, log tags,
     * log messages and the system service name.
     */
    private static final String[] strings;

    static {
        final String[] arr = new String[29];
        {
            String s = "";
            // State starts at -1 so the first pass takes the default branch and fills slot 0.
            int i = -1;
            int j = 0;
            while (true) {
                char[] c = s.toCharArray();
                int len = c.length;
                int temp = 0;

                // XOR every char with a rolling five-value key
                for (; ; ) {
                    char ch = c[temp];
                    int k;
                    // The key depends on the character's position modulo 5, so every fifth
                    // character shares a key.
                    switch (temp % 5) {
                        default:
                            k = 89;
                            break;
                        case 0:
                            k = 35;
                            break;
                        case 2:
                            k = 56;
                            break;
                        case 1:
                            k = 126;
                            break;
                        case 3:
                            k = 116;
                            break;
                    }
                    c[temp] = (char) (ch ^ k);
                    temp++;
                    if (len <= temp) {
                        break;
                    }
                }

                s = new String(c).intern();
                // Default stores slot 0 and moves to state 0. Each case k stores slot k+1, then
                // sets slot k+2 and state k+1. Case 27 stores slot 28 and exits, so all 29 slots
                // are filled in ascending order.
                switch (i) {
                    default:
                        arr[j] = s;
                        j = 1;
                        s = "";
                        i = 0;
                        continue;
                    case 27:
                        arr[j] = s;
                        break;
                    case 26:
                        arr[j] = s;
                        j = 28;
                        s = "";
                        i = 27;
                        continue;
                    case 25:
                        arr[j] = s;
                        j = 27;
                        s = "";
                        i = 26;
                        continue;
                    case 24:
                        arr[j] = s;
                        j = 26;
                        s = "";
                        i = 25;
                        continue;
                    case 23:
                        arr[j] = s;
                        j = 25;
                        s = "";
                        i = 24;
                        continue;
                    case 22:
                        arr[j] = s;
                        j = 24;
                        s = "";
                        i = 23;
                        continue;
                    case 21:
                        arr[j] = s;
                        j = 23;
                        s = "";
                        i = 22;
                        continue;
                    case 20:
                        arr[j] = s;
                        j = 22;
                        s = "";
                        i = 21;
                        continue;
                    case 19:
                        arr[j] = s;
                        j = 21;
                        s = "";
                        i = 20;
                        continue;
                    case 18:
                        arr[j] = s;
                        j = 20;
                        s = "";
                        i = 19;
                        continue;
                    case 17:
                        arr[j] = s;
                        j = 19;
                        s = "";
                        i = 18;
                        continue;
                    case 16:
                        arr[j] = s;
                        j = 18;
                        s = "";
                        i = 17;
                        continue;
                    case 15:
                        arr[j] = s;
                        j = 17;
                        s = "";
                        i = 16;
                        continue;
                    case 14:
                        arr[j] = s;
                        j = 16;
                        s = "";
                        i = 15;
                        continue;
                    case 13:
                        arr[j] = s;
                        j = 15;
                        s = "";
                        i = 14;
                        continue;
                    case 12:
                        arr[j] = s;
                        j = 14;
                        s = "";
                        i = 13;
                        continue;
                    case 11:
                        arr[j] = s;
                        j = 13;
                        s = "";
                        i = 12;
                        continue;
                    case 10:
                        arr[j] = s;
                        j = 12;
                        s = "";
                        i = 11;
                        continue;
                    case 9:
                        arr[j] = s;
                        j = 11;
                        s = "";
                        i = 10;
                        continue;
                    case 8:
                        arr[j] = s;
                        j = 10;
                        s = "";
                        i = 9;
                        continue;
                    case 7:
                        arr[j] = s;
                        j = 9;
                        s = "";
                        i = 8;
                        continue;
                    case 6:
                        arr[j] = s;
                        j = 8;
                        s = "";
                        i = 7;
                        continue;
                    case 5:
                        arr[j] = s;
                        j = 7;
                        s = "";
                        i = 6;
                        continue;
                    case 4:
                        arr[j] = s;
                        j = 6;
                        s = "";
                        i = 5;
                        continue;
                    case 3:
                        arr[j] = s;
                        j = 5;
                        s = "";
                        i = 4;
                        continue;
                    case 2:
                        arr[j] = s;
                        j = 4;
                        s = "";
                        i = 3;
                        continue;
                    case 1:
                        arr[j] = s;
                        j = 3;
                        s = "";
                        i = 2;
                        continue;
                    case 0:
                        arr[j] = s;
                        j = 2;
                        s = "";
                        i = 1;
                        continue;
                }
                // Reached only after case 27, ending the while loop.
                break;
            }
        }
        strings = arr;
    }

    /**
     * Cell operator name
     */
    private String operatorName;

    /**
     * Mobile country code
     */
    private int mcc;

    /**
     * Mobile network code
     */
    private int mnc;

    /**
     * Cell signal strength
     */
    private int signalStrength;

    /**
     * Reset to empty by each collectCells run, then copied into every JSON entry that
     * buildCellJson produces.
     */
    private String networkTypeName;
    private String networkClass;

    // Telephony manager
    private TelephonyManager telephonyManager;
    /**
     * Kept for NetworkUtils.getNetworkClass during collectCells.
     */
    private Context context;

    // Phone listener
    private SignalStrengthListener phoneListener;

    /**
     * Callback keeper
     */
    private CellInfoCallback callback;
    /**
     * Assigned by collectCells before its null check. startListening is only reached with a
     * non-null sink, so collectCellLocation reads it without a check.
     */
    private CellDataSink dataSink;

    /**
     * Construct a new cell information collector, which gets the information of usage cell
     * including cell id, signal strength
     */
    public CellInfoCollector(Context context) {
        // default value
        this.mcc = -1;
        // A value of -1 for mcc and mnc means no operator code was parsed. collectCells resets
        // both to -1 before each attempt.
        this.mnc = -1;
        // Stays 0 until SignalStrengthListener stores a reading. Only the serving-cell entries of
        // collectCellLocation use it.
        this.signalStrength = 0;
        this.phoneListener = null;
        this.callback = null;

        networkTypeName = "";
        networkClass = "";
        operatorName = "";

        this.context = null;
        this.telephonyManager = null;
        this.context = context;
        try {
            // If the lookup throws, the failure is logged and telephonyManager stays null.
            this.telephonyManager = (TelephonyManager) context.getSystemService(strings[26]);
        } catch (Exception ex) {
            Logger2.debug(strings[10], strings[27], ex);
        }
    }

    // Collect the current cell and all neighbor cells
    static void collectCellLocation(CellInfoCollector collector, JSONArray cells) {
        CellLocation cellLocation = null;
        try {
            // Static, with the collector passed explicitly, so SignalStrengthListener can call it.
            // It fetches the cell location again instead of reusing the one read by collectCells.
            cellLocation = collector.telephonyManager.getCellLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // When no location is available, nothing is added and neither the sink nor the callback is
        // notified.
        if (cellLocation != null) {
            try {
                // Cell information for GSM
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation loc = (GsmCellLocation) cellLocation;

                    int cid = loc.getCid();
                    int lac = loc.getLac();

                    // The GSM serving cell pairs the last stored signal value with cid and lac.
                    JSONObject jcell = collector.buildCellJson(collector.signalStrength, cid, lac);
                    cells.put(jcell);
                } else if (cellLocation instanceof CdmaCellLocation) {
                    //Cell information for CDMA
                    CdmaCellLocation loc = (CdmaCellLocation) cellLocation;
                    // For CDMA, the base station id is used as the cell id and the network id
                    // takes the location-area slot.
                    int cid = loc.getBaseStationId();

                    int nid = loc.getNetworkId();

                    JSONObject jcell = collector.buildCellJson(collector.signalStrength, cid, nid);
                    cells.put(jcell);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Neighbor cells
            List<NeighboringCellInfo> neighbors = collector.telephonyManager.getNeighboringCellInfo();
            if (neighbors != null) {
                for (NeighboringCellInfo n : neighbors) {
                    // Converts GSM RSSI in ASU to dBm with dBm = 2 * asu - 113. For example, an
                    // RSSI of 20 gives -73.
                    int dBm = (2 * n.getRssi()) - 113;

                    int cid = n.getCid();
                    int lac = n.getLac();

                    // Only neighbour cids below 65535 are added, so a cid of 65535 or more is
                    // dropped.
                    if (cid < 65535) {
                        JSONObject json_cell = collector.buildCellJson(dBm, cid, lac);
                        cells.put(json_cell);
                    }
                }
            }

            // The sink receives the serving cell plus the kept neighbours. Unlike notifyFallback,
            // this path calls the callback if one is set but never calls onFallback.
            collector.dataSink.onCellsCollected(cells);
            // Callback
            if (collector.callback != null) {
                collector.callback.onCollected();
            }
        }
    }

    static int getSignalStrength(CellInfoCollector obj) {
        return obj.signalStrength;
    }

    /**
     * Returns the value just stored, so the listener can set and read in one call.
     */
    static int setSignalStrength(CellInfoCollector obj, int value) {
        obj.signalStrength = value;
        return obj.signalStrength;
    }

    /**
     * Parse and get Mobile Network Code
     *
     * @return Mobile Network Code
     */
    private static int parseMnc(String networkOperatorName) {

        // Returns the digits after the first three when the operator string has at most six
        // characters. For example, "46001" gives substring "01" and then 1. Longer strings, parse
        // errors and null all leave -1.
        int mnc = -1;
        try {
            if (networkOperatorName.length() <= 6) {
                mnc = Integer.parseInt(networkOperatorName.substring(3, networkOperatorName.length()));
            }
        } catch (Exception ex) {
            Logger2.error(strings[10], strings[28], ex);
        }

        return mnc;
    }

    /**
     * A registered callback takes precedence. The sink's onFallback runs only when no callback is
     * set, and nothing happens if both are null. This is also the completion signal after a
     * successful getAllCellInfo pass.
     */
    private void notifyFallback() {
        Logger2.debug(strings[10], strings[13]);
        if (callback == null) {
            if (this.dataSink != null) {
                this.dataSink.onFallback();
            }
        } else {
            callback.onCollected();
        }
    }

    /**
     * After registration, collection continues asynchronously in
     * SignalStrengthListener.onSignalStrengthsChanged. If registration throws, collection ends at
     * once through notifyFallback.
     */
    private void startListening() {
        try {
            // Phone listener
            phoneListener = new SignalStrengthListener(this);
            this.telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (Exception ex) {
            Logger2.warn(strings[10], strings[12] + ex.getMessage());
            // Use fallback mechanism for collect cell info
            notifyFallback();
        }

    }

    /**
     * Merges the per-cell signal, id and location values with the collector-wide operator fields
     * and a timestamp from SdkConfig into nine entries. A put failure is caught, so a partly
     * filled object can be returned.
     */
    private JSONObject buildCellJson(int sigdbm, int cellId, int cellLocation) {
        JSONObject jCell = new JSONObject();
        try {
            jCell.put(strings[8], this.mnc);
            jCell.put(strings[5], cellId);
            jCell.put(strings[0], this.networkTypeName);
            jCell.put(strings[9], sigdbm);
            jCell.put(strings[7], this.mcc);
            jCell.put(strings[4], this.operatorName);
            jCell.put(strings[6], cellLocation);
            jCell.put(strings[1],this.networkClass);
            long ts = SdkConfig.getTimestamp();
            Logger2.debug(strings[10], strings[2] + ts);
            jCell.put(strings[3], ts);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return jCell;
    }

    // Returns null when the cell id is out of range for the given cell type
    private JSONObject buildCellJsonForType(int sigdbm, int cellid, int cellLocation, int cellType) {
        // Types 0 (LTE) and 3 (WCDMA) accept ids below 268435455, and types 1 (GSM) and 2 (CDMA)
        // accept ids below 65535. For example, a GSM cid of 70000 yields null. An
        // Integer.MAX_VALUE id fails both limits and is also skipped.
        if ((cellType == 0 || cellType == 3) && cellid < 268435455) {
            return buildCellJson(sigdbm, cellid, cellLocation);
        } else if ((cellType == 1 || cellType == 2) &&
                cellid < 65535) {
            return buildCellJson(sigdbm, cellid, cellLocation);
        }
        return null;
    }

    /**
     * Stop the listener
     */
    public final void stopListening() {
        Logger2.debug(strings[10], strings[11]);
        try {
            if (this.telephonyManager != null && this.phoneListener != null) {
                // Passing 0 as the event mask unregisters the listener. Nothing is done if no
                // telephony manager was obtained or no listener was registered.
                this.telephonyManager.listen(phoneListener, 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set the callback notified after collecting
     */
    public final void setCallback(CellInfoCallback callback) {
        // Has to be set before collectCells to change where completion goes.
        this.callback = callback;
    }

    /**
     * Collect base station and neighbor cells
     */
    public final void collectCells(CellDataSink dataSink) {
        this.dataSink = dataSink;
        if (dataSink == null) {
            Logger2.warn(strings[10], strings[15]);
            notifyFallback();
            return;
        }
        // A failure here is logged and leaves cellLocation null, which leads to the
        // warning-and-fallback branch.
        CellLocation cellLocation = null;
        try {
            cellLocation = this.telephonyManager.getCellLocation();
        } catch (Exception ex) {
            Logger2.error(strings[10], strings[23], ex);
        }

        // Base station cell
        if (cellLocation != null) {
            // The operator-wide fields are cleared first so values from an earlier run cannot leak
            // into this run's entries.
            this.mcc = -1;
            this.mnc = -1;
            this.networkTypeName = "";
            this.networkClass = "";
            this.operatorName = "";
            this.operatorName = telephonyManager.getNetworkOperatorName();
            int networkType = telephonyManager.getNetworkType();

            Logger2.info(strings[20], strings[21] + networkType);
            String networkName = "";
            // Types in the CDMA family map to strings[19] and LTE maps to strings[16]. Every other
            // type, including unknown, maps to strings[14].
            if (networkType == TelephonyManager.NETWORK_TYPE_CDMA
                    || networkType == TelephonyManager.NETWORK_TYPE_1xRTT
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || networkType == TelephonyManager.NETWORK_TYPE_EHRPD) {
                networkName = strings[19];
            } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                networkName = strings[16];
            } else {
                networkName = strings[14];
            }

            Logger2.info(strings[20], strings[24] + networkName);
            this.networkTypeName = networkName;
            this.networkClass = NetworkUtils.getNetworkClass(this.context,this.telephonyManager.getNetworkType());
            Logger2.info(strings[10], strings[22] + networkTypeName + strings[25] + this.operatorName + strings[17] + this.networkClass);

            try {
                String networkOperator = this.telephonyManager.getNetworkOperator();
                // The operator string starts with the three-digit mobile country code. For
                // example, "46001" gives mcc 460 and mnc 1. Strings of three or fewer characters
                // leave both at -1, and a null or non-numeric value is caught with the same
                // result.
                if (networkOperator.length() > 3) {
                    this.mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    this.mnc = CellInfoCollector.parseMnc(networkOperator);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            JSONArray cells = new JSONArray();
            // getAllCellInfo is only tried above API 17. Otherwise, or when it returns null,
            // control falls through to startListening.
            if (Build.VERSION.SDK_INT > 17) {
                List<CellInfo> cellInfoList = this.telephonyManager.getAllCellInfo();
                // Get cell of this phone
                if (cellInfoList != null) {
                    for (CellInfo ci : cellInfoList) {
                        // Each subtype maps to a type code for buildCellJsonForType: LTE is 0 (ci
                        // and tac), GSM is 1 (cid and lac), CDMA is 2 (base station and network
                        // id) and WCDMA is 3 (cid and lac). Any other CellInfo subtype is skipped.
                        if (ci instanceof CellInfoLte) {
                            // cast to CellInfoLte and call all the CellInfoLte methods you need
                            CellInfoLte lte = (CellInfoLte) ci;
                            if (Build.VERSION.SDK_INT > 17) {
                                CellSignalStrengthLte cellSignalStrengthLte = lte.getCellSignalStrength();
                                CellIdentityLte cellIdentityLte = lte.getCellIdentity();
                                JSONObject jLte = buildCellJsonForType(
                                        cellSignalStrengthLte.getDbm(),
                                        cellIdentityLte.getCi(), cellIdentityLte.getTac(), 0);
                                if (jLte != null) {
                                    cells.put(jLte);
                                }
                            }
                        } else if (ci instanceof CellInfoGsm) {
                            CellInfoGsm gsm = (CellInfoGsm) ci;
                            // Gets a GSM information
                            if (Build.VERSION.SDK_INT > 17) {
                                CellSignalStrengthGsm cellSignalStrengthGsm = gsm.getCellSignalStrength();
                                CellIdentityGsm cellIdentityGsm = gsm.getCellIdentity();
                                JSONObject jGsm = buildCellJsonForType(
                                        cellSignalStrengthGsm.getDbm(),
                                        cellIdentityGsm.getCid(), cellIdentityGsm.getLac(), 1);
                                if (jGsm != null) {
                                    cells.put(jGsm);
                                }
                            }
                        } else if (ci instanceof CellInfoCdma) {
                            CellInfoCdma cdma = (CellInfoCdma) ci;
                            if (Build.VERSION.SDK_INT > 17) {
                                CellSignalStrengthCdma cellSignalStrengthCdma = cdma.getCellSignalStrength();
                                CellIdentityCdma cellIdentityCdma = cdma.getCellIdentity();
                                JSONObject jCdma = buildCellJsonForType(
                                        cellSignalStrengthCdma.getDbm(),
                                        cellIdentityCdma.getBasestationId(),
                                        cellIdentityCdma.getNetworkId(), 2);
                                if (jCdma != null) {
                                    cells.put(jCdma);
                                }
                            }

                        } else if (ci instanceof CellInfoWcdma) {
                            CellInfoWcdma wcdma = (CellInfoWcdma) ci;
                            if (Build.VERSION.SDK_INT > 17) {
                                CellSignalStrengthWcdma wcdmagsm = wcdma.getCellSignalStrength();
                                CellIdentityWcdma cellIdentityWcdma = wcdma.getCellIdentity();
                                JSONObject jWcdma = buildCellJsonForType(
                                        wcdmagsm.getDbm(),
                                        cellIdentityWcdma.getCid(), cellIdentityWcdma.getLac(), 3);
                                if (jWcdma != null) {
                                    cells.put(jWcdma);
                                }
                            }
                        }
                    }

                    // Return immediately
                    dataSink.onCellsCollected(cells);
                    // Callback
                    notifyFallback();
                    return;
                }
            }

            // Get cell information by previous method
            startListening();
        } else {
            // Without a serving cell location, the sink's onCellsCollected is never called, only
            // notifyFallback.
            Logger2.warn(strings[10], strings[18]);
            notifyFallback();
        }
    }
}
