package com.example.walkbyhhu.help;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.Arrays;

/**
 * 通过USB与步步手持终端（第一个接入的设备的批量端点）收发数据
 */
public class TemperatureUsbControl {
    /**
     * Timeout in milliseconds for each bulk transfer; a transfer that runs longer returns a
     * negative count instead of blocking.
     */
    private static final int TIMEOUT = 3000;
    private final UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbEndpoint endpointIn, endpointOut;

    public TemperatureUsbControl(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * 打开第一个接入的USB设备；没有设备或没有权限时返回false
     */
    public boolean initUsbControl() {
        if (usbManager == null) {
            return false;
        }
        // Only the first device with permission is tried: if none of its interfaces has a bulk IN
        // and OUT pair that can be claimed, the method returns false without looking at later
        // devices.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (!usbManager.hasPermission(device)) {
                continue;
            }
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                // Reset for each interface so both endpoints belong to the interface that is then
                // claimed.
                endpointIn = endpointOut = null;
                for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                    UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            endpointIn = endpoint;
                        } else {
                            endpointOut = endpoint;
                        }
                    }
                }
                if (endpointIn != null && endpointOut != null) {
                    connection = usbManager.openDevice(device);
                    if (connection != null && connection.claimInterface(usbInterface, true)) {
                        return true;
                    }
                    // The device was opened but the interface could not be claimed; closing and
                    // clearing it keeps sendData and getData_byte from using a half-open
                    // connection.
                    if (connection != null) {
                        connection.close();
                        connection = null;
                    }
                }
            }
            return false;
        }
        return false;
    }

    public boolean sendData(byte[] data) {
        // True only when every byte went out in one transfer. This never opens the device, so it
        // returns false until initUsbControl or getData_byte has succeeded.
        return connection != null && connection.bulkTransfer(endpointOut, data, data.length, TIMEOUT) == data.length;
    }

    /**
     * 读取设备返回的数据；没有数据时返回空数组
     */
    public byte[] getData_byte() {
        // Opens the device on the first read; with no usable device the caller gets an empty array
        // rather than an exception.
        if (connection == null && !initUsbControl()) {
            return new byte[0];
        }
        // Reads at most one packet per call, so a reply longer than the max packet size takes
        // several calls.
        byte[] buffer = new byte[endpointIn.getMaxPacketSize()];
        int n = connection.bulkTransfer(endpointIn, buffer, buffer.length, TIMEOUT);
        // A negative count (timeout or error) and zero both give an empty array, the same as no
        // data.
        return n > 0 ? Arrays.copyOf(buffer, n) : new byte[0];
    }
}
