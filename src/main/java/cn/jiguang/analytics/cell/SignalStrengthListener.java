/*
 * Takes one signal-strength update for its owning CellInfoCollector. It stores the reading through
 * the collector's static setter and has the collector build and deliver serving and neighbour cell
 * entries through collectCellLocation. It then unregisters itself, so only the first update after
 * registration is used.
 */
package cn.jiguang.analytics.cell;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import org.json.JSONArray;

import cn.jiguang.log.Logger2;

final class SignalStrengthListener extends PhoneStateListener {

    /**
     * Two entries, used as the log tag and the log message prefix.
     */
    private static final String[] strings;

    static {
        final String[] arr = new String[2];
        {
            String s = "";
            // Default stores slot 0 and moves to state 0. Case 0 stores slot 1 and ends the loop.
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
                    switch (temp % 5) {
                        default:
                            k = 124;
                            break;
                        case 0:
                            k = 8;
                            break;
                        case 2:
                            k = 92;
                            break;
                        case 1:
                            k = 77;
                            break;
                        case 3:
                            k = 55;
                            break;
                    }
                    c[temp] = (char) (ch ^ k);
                    temp++;
                    if (len <= temp) {
                        break;
                    }
                }

                s = new String(c).intern();
                switch (i) {
                    default:
                        arr[j] = s;
                        j = 1;
                        s = "";
                        i = 0;
                        continue;
                    case 0:
                        arr[j] = s;
                        break;
                }
                break;
            }
        }
        strings = arr;
    }

    /**
     * The collector whose fields are updated and whose sink and callback receive the result.
     */
    final CellInfoCollector owner;

    public SignalStrengthListener(CellInfoCollector cellInfoCollector) {
        super();
        owner = cellInfoCollector;
    }

    /**
     * When signal strength changed
     */
    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        // getGsmSignalStrength reports ASU (0 to 31, or 99 when unknown), and the value is stored
        // without conversion. Serving-cell entries therefore carry ASU, while neighbour entries
        // carry dBm.
        CellInfoCollector.setSignalStrength(owner, signalStrength.getGsmSignalStrength());
        JSONArray neighborCells = new JSONArray();
        // A fresh array per update, so only cells found in this pass are delivered.
        CellInfoCollector.collectCellLocation(owner, neighborCells);
        // The value is read back through the collector's getter after collection, so the log shows
        // what buildCellJson used.
        Logger2.warn(strings[1], strings[0] + CellInfoCollector.getSignalStrength(owner));
        // Stop collect
        owner.stopListening();
    }
}
