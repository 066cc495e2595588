package band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the band, a Bluetooth LE device this machine lacks (a host, like Android itself).
 * It plays the band's side through Robolectric's Bluetooth shadows: it advertises its name, its
 * address and the band's service, accepts the GATT connection, exposes the service
 * 14701820-620a-3973-7c78-9cfff0876abd with a write and a notify characteristic, reads each command
 * the app writes and answers with the packets that DataProcessing parses, built from the day's
 * records it was given. Packet layouts are the parser's (DataProcessing); the version query (17) is
 * WriteCommand's; for the records the app asks with the opcode of the packets it wants (RtkSdk).
 */
public class StandInBand {
    public static final UUID SERVICE = UUID.fromString("14701820-620a-3973-7c78-9cfff0876abd");
    static final UUID WRITE = UUID.fromString("14702856-620a-3973-7c78-9cfff0876abd");
    static final UUID NOTIFY = UUID.fromString("14702853-620a-3973-7c78-9cfff0876abd");
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902), written to turn
     * notifications on.
     */
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** The day's records: totals, ten-minute records, the night's sleep and the exercises. */
    public static class Day {
        public int steps = 8000, distance = 560, calories = 320, battery = 80;
        // {minute of the day, heart, steps, systolic, diastolic}: the day's first slot and the current
        // one, so that both are sent at any hour (between 00:00 and 00:10 they are one slot: the later wins)
        public int[][] tens = {{0, 72, 300, 120, 80}, {slotNow() * 10, 95, 900, 126, 82}};
        // The night started at sleepStart (minutes, the day before); {3 deep / 2 light / 1 awake, minutes}
        public int sleepStart = 23 * 60;
        /**
         * Per type: deep 90 + 100 = 190 min, light 30 + 120 + 110 = 260, awake 10 in one
         * awakening, as the 0x1A summary sends them.
         */
        public int[][] sleep = {{2, 30}, {3, 90}, {2, 120}, {1, 10}, {3, 100}, {2, 110}};
        public List<Exercise> exercises = new ArrayList<>();

        public Day() {
            // A new Day holds one default exercise; clear the list for a day without any.
            exercises.add(new Exercise());
        }
    }

    /** One exercise: {type, steps, distance (10 m), calories, hour, minute, duration (s)}, a track and laps. */
    public static class Exercise {
        public int type = 1, steps = 3000, distance = 250, calories = 150, hour = 7, minute = 0, seconds = 1200;
        // {latitude, longitude} in millionths of a degree
        public int[][] track = {{22543100, 114057900}, {22544100, 114058900}, {22545100, 114059900}, {22546100, 114060900}};
        // {seconds, number, steps, distance (m), calories, average heart, max heart}
        public int[][] laps = {{600, 1, 1500, 1000, 75, 120, 140}, {600, 2, 1500, 1000, 75, 130, 150}};
    }

    public final String name;
    public final String address;
    public final Day day;
    public final BluetoothDevice device;
    /** Every command the app wrote, in order. */
    public final List<byte[]> commands = new ArrayList<>();
    /**
     * Everything the band does is posted to the main looper, so it runs only when the test idles
     * that looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final byte[] advertisement;
    private ShadowBluetoothGatt gatt;
    private BluetoothGatt connection;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;
    private boolean inRange;

    public StandInBand(String name, String address, Day day) {
        this.name = name;
        this.address = address;
        this.day = day;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // The connection is accepted from the looper, after connectGatt has returned, as a real
        // link comes up later.
        shadowOf(device).setGattConnectionInterceptor(g -> handler.post(() -> accept(g)));
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        // Three advertising structures: flags (0x06: LE general discoverable, no BR/EDR), the
        // complete 128-bit service list with the UUID in little-endian order, and the complete
        // local name. name.length() is its byte count only for single-byte characters.
        advertisement = bytes(2, 0x01, 0x06, 17, 0x07, uuid.array(), name.length() + 1, 0x09, name.getBytes());
    }

    /** Comes into range: found by scans from now on, until it is connected. */
    public StandInBand inRange() {
        inRange = true;
        // Found by BluetoothLeScanner scans through the shadow; the loop below serves
        // LeScanCallback scans.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -60, 0));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (inRange && (gatt == null || !gatt.isConnected())) {
                    // A copy, since a callback that stops the scan would change the list being
                    // walked.
                    for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
                        callback.onLeScan(device, -60, advertisement);
                    }
                }
                // Reposts itself every second for as long as the looper runs; while connected it
                // only skips the callbacks.
                handler.postDelayed(this, 1000);
            }
        });
        return this;
    }

    /** Drops the link, as a band out of reach does. */
    public void drop() {
        // Only after the app has connected: gatt is null until accept has run.
        gatt.notifyDisconnection(address);
    }

    /**
     * The service and the wrapped callback are in place before notifyConnection, so discovery
     * finds the service and the first write is already seen.
     */
    private void accept(BluetoothGatt bluetoothGatt) {
        connection = bluetoothGatt;
        gatt = shadowOf(bluetoothGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        gatt.addDiscoverableService(service);
        gatt.allowCharacteristicNotification(notify);
        // The app's own callback; the wrapper forwards each event to it first.
        app = gatt.getGattCallback();
        gatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                // Cloned so the recorded command does not depend on what later happens to the
                // returned array.
                byte[] command = gatt.getLatestWrittenBytes().clone();
                commands.add(command);
                // Posted, so the answer comes after the app's write callback has returned.
                handler.post(() -> answer(command));
            }
        });
        gatt.notifyConnection(address);
    }

    /** Sends one notification to the app. */
    public void send(byte[] packet) {
        // Needs a connection: notify and app are set only by accept.
        notify.setValue(packet);
        app.onCharacteristicChanged(connection, notify);
    }

    private void answer(byte[] command) {
        Calendar now = Calendar.getInstance();
        // Year low byte first, month from 1 (Calendar's starts at 0), day: 2024-03-10 gives E8 07
        // 03 0A.
        byte[] today = bytes(le(now.get(Calendar.YEAR)), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
        switch (command[0] & 0xFF) {
            case 0x17:
                // product 1601, type 1, blood and GPS, version 68 + 3 * 100 = 368 (new sleep detail)
                send(bytes(0x2E, 0x16, 0x01, 0x01, 0x01, 0x01, 0, 0, 0, 68, 3, 0, 0, 0, 0, 0, 0, 0));
                break;
            case 0x36:
                // live totals with the battery level and the latest heart rate so far, the day's
                // totals with its heart range, end
                int max = 0, min = 255, latest = 0, latestAt = -1;
                for (int[] ten : day.tens) {
                    max = Math.max(max, ten[1]);
                    min = Math.min(min, ten[1]);
                    // Only slots up to now; of equal minutes the later record wins.
                    if (ten[0] / 10 <= slotNow() && ten[0] >= latestAt && ten[1] != 0 && ten[1] != 255) {
                        latestAt = ten[0];
                        latest = ten[1];
                    }
                }
                send(bytes(0x33, le(day.steps), le(day.distance), le(day.calories), 0, 0, day.battery, 0, latest, 0));
                send(bytes(0x36, le(day.steps), le(day.distance), le(day.calories), 0, 0, today, 0, 0, max, min));
                // 17 bytes: the opcode, then zeros.
                send(end(0x36, 17));
                break;
            case 0x39:
                // every ten-minute slot of the day so far; the last one ends the batch
                int slots = slotNow();
                for (int slot = 0; slot <= slots; slot++) {
                    int[] ten = {slot * 10, 0, 0, 0, 0};
                    for (int[] record : day.tens) {
                        // A record whose minute isn't a multiple of ten is never sent; of two for
                        // one slot the later in the array wins.
                        if (record[0] == slot * 10) {
                            ten = record;
                        }
                    }
                    // Steps and slot go high byte first, diastolic before systolic; heart and
                    // pressures are one byte each.
                    send(bytes(0x39, ten[1], ten[2] >> 8, ten[2] & 0xFF, slot >> 8, slot & 0xFF, ten[4], ten[3]));
                }
                break;
            case 0x59:
                // the night: a header and one 2-byte point per phase, 17 bytes a packet; then none left
                ByteArrayOutputStream detail = new ByteArrayOutputStream();
                detail.write(today, 0, 4);
                for (int b : new int[]{day.sleepStart / 60, day.sleepStart % 60, day.sleep.length, 0}) {
                    detail.write(b);
                }
                for (int[] phase : day.sleep) {
                    detail.write(phase[1] & 0xFF);
                    detail.write(phase[0] << 4 | phase[1] >> 8);
                }
                byte[] all = detail.toByteArray();
                // Ceiling division: the default 8 + 6 * 2 = 20 bytes make two packets, of 17 and
                // 3.
                int packets = (all.length + 16) / 17;
                for (int i = 0; i < packets; i++) {
                    // Packet count, then the 1-based index.
                    send(bytes(0x59, packets, i + 1, Arrays.copyOfRange(all, i * 17, Math.min(all.length, i * 17 + 17))));
                }
                send(bytes(0x59, 0, 0));
                break;
            case 0x1A:
                // the night's summary, then end
                int[] minutes = new int[4];
                int awakenings = 0;
                for (int[] phase : day.sleep) {
                    minutes[phase[0]] += phase[1];
                    awakenings += phase[0] == 1 ? 1 : 0;
                }
                // Deep, light, awake: 190, 260, 10 and one awakening by default.
                send(bytes(0x1A, today, 0, 0, 0, 0, le(minutes[3]), le(minutes[2]), le(minutes[1]), le(awakenings),
                        day.sleepStart / 60, day.sleepStart % 60));
                send(end(0x1A, 19));
                break;
            case 0x4D:
                // each exercise, its track (one point, then two a packet) and its laps (five, in 8 packets); end
                for (Exercise e : day.exercises) {
                    byte[] time = bytes(today, e.hour, e.minute);
                    send(bytes(0x4D, le(e.steps), le(e.distance), le(e.calories), e.laps.length, e.type, time, 0, 0,
                            e.seconds / 3600, e.seconds / 60 % 60, e.seconds % 60));
                    // One point in the first packet, two in each after: 4 points make 1 + 2 = 3
                    // packets, the last padded with zeros; 5 make 3 too. The track needs at least
                    // one point.
                    int size = 1 + e.track.length / 2;
                    send(bytes(0x53, 0, size, 1, time, 0, 0, le4(e.track[0][0]), le4(e.track[0][1])));
                    for (int i = 1; i < e.track.length; i += 2) {
                        int[] next = i + 1 < e.track.length ? e.track[i + 1] : new int[2];
                        send(bytes(0x53, 0, size, i / 2 + 2, le4(e.track[i][0]), le4(e.track[i][1]), le4(next[0]), le4(next[1])));
                    }
                    ByteArrayOutputStream laps = new ByteArrayOutputStream();
                    for (int i = 0; i < 5; i++) {
                        // Exactly five laps go out: missing ones as zeros, any beyond the fifth
                        // not at all, though the header counts all of them.
                        int[] lap = i < e.laps.length ? e.laps[i] : new int[7];
                        // Each lap's position is the track point of its index, the last one when
                        // the track is shorter.
                        int[] at = e.track[Math.min(i, e.track.length - 1)];
                        // 24 bytes a lap, 120 for five.
                        byte[] one = bytes(lap[0] / 3600, lap[0] / 60 % 60, lap[0] % 60, lap[1], le(lap[2]), le(lap[3]), le(lap[4]),
                                lap[5], lap[6], le4(at[0]), le4(at[1]), 0, 0, 0, 0);
                        laps.write(one, 0, one.length);
                    }
                    byte[] lapBytes = laps.toByteArray();
                    // The first packet carries lap bytes 0 to 7, the seven after 16 each (8 to 23
                    // up to 104 to 119): 8 + 7 * 16 = 120, so lap size, lap count and these
                    // offsets must change together.
                    send(bytes(0x56, 1, 0, 1, time, 0, 0, Arrays.copyOfRange(lapBytes, 0, 8)));
                    for (int p = 2; p <= 8; p++) {
                        send(bytes(0x56, p, 0, p, Arrays.copyOfRange(lapBytes, p * 16 - 24, p * 16 - 8)));
                    }
                }
                send(end(0x4D, 20));
                break;
            default:
                // settings, notifications and time: taken, nothing to answer
                break;
        }
    }

    /** The current ten-minute slot of the day. */
    public static int slotNow() {
        Calendar now = Calendar.getInstance();
        // 0 to 143: at 10:25, 625 / 10 = 62.
        return (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 10;
    }

    static byte[] end(int opcode, int length) {
        byte[] packet = new byte[length];
        packet[0] = (byte) opcode;
        return packet;
    }

    static byte[] le4(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    static byte[] le(int value) {
        // The low 16 bits, low byte first: 8000 gives 40 1F.
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    /** Bytes from ints (one byte each) and byte arrays, in order. */
    static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof byte[]) {
                out.write((byte[]) part, 0, ((byte[]) part).length);
            } else {
                // ByteArrayOutputStream.write(int) keeps the low 8 bits, so 300 becomes 0x2C; a
                // part other than Integer or byte[] throws ClassCastException.
                out.write((Integer) part);
            }
        }
        return out.toByteArray();
    }
}
