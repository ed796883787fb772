package scratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import app.fan.FanScanViewModel;
import app.fan.FanBleManager;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;
import stubs.fan.FakeFan;

@RunWith(RobolectricTestRunner.class)
public class H5aScratchTest {
    static void run(Duration d) {
        long steps = Math.max(1, d.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i < 30) try { Thread.sleep(15); } catch (InterruptedException e) { }
        }
    }
    @Test
    public void flow() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter.getDefaultAdapter().enable();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        FakeFan.install();
        FanScanViewModel vm = new FanScanViewModel(null);
        vm.scanning = true;
        vm.lastScanMillis = System.currentTimeMillis();
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(500L).setUseHardwareBatchingIfSupported(false).build();
        BluetoothLeScannerCompat.getScanner().startScan(Collections.emptyList(), settings, vm, new Handler(Looper.getMainLooper()));
        run(Duration.ofMillis(600));
        System.out.println("scanState=" + vm.scanState.getValue() + " devices=" + vm.devices.getValue());
        assertEquals(1, vm.devices.getValue().size());
        vm.connect(vm.devices.getValue().get(0), app);
        for (int i = 0; i < 20; i++) { run(Duration.ofMillis(200)); System.out.println("state=" + vm.connectionState.getValue()); }
        for (android.bluetooth.BluetoothGatt g : shadowOf(FakeFan.device()).getBluetoothGatts()) System.out.println("gatt services=" + g.getServices().size() + " connected=" + shadowOf(g).isConnected() + " bond=" + FakeFan.device().getBondState());
        FanBleManager m = vm.bleManager;
        try {
            java.lang.reflect.Field f = no.nordicsemi.android.ble.BleManager.class.getDeclaredField("requestHandler"); f.setAccessible(true);
            Object h = f.get(m);
            for (String n : new String[]{"connected","serviceDiscoveryRequested","servicesDiscovered","connectionCount","initialization","deviceNotSupported","ready"}) {
                try { java.lang.reflect.Field g = Class.forName("no.nordicsemi.android.ble.BleManagerHandler").getDeclaredField(n); g.setAccessible(true); System.out.println(n + "=" + g.get(h)); } catch (Exception e) { System.out.println(n + " ?" + e); }
            }
            System.out.println("handler class=" + h.getClass());
        } catch (Exception e) { throw new RuntimeException(e); }
        System.out.println("ctrl=" + m.controlCharacteristic + " status=" + vm.status.getValue());
        m.writeCharacteristic(m.controlCharacteristic, new byte[]{0, 2}).enqueue();
        run(Duration.ofMillis(1500));
        System.out.println("fan code=" + FakeFan.speedCode() + " status=" + vm.status.getValue());
        m.writeCharacteristic(m.controlCharacteristic, new byte[]{2, 2, 1, 0, 3, 0, 2, 0, 1, 0}).enqueue();
        run(Duration.ofMillis(1500));
        System.out.println("fan code=" + FakeFan.speedCode() + " step=" + FakeFan.programStep() + " status=" + vm.status.getValue());
        run(Duration.ofSeconds(61));
        System.out.println("fan code=" + FakeFan.speedCode() + " step=" + FakeFan.programStep() + " status=" + vm.status.getValue());
        FakeFan.dropConnection();
        run(Duration.ofMillis(500));
        System.out.println("state=" + vm.connectionState.getValue());
    }
}
