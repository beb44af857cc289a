/*
 * Builds outgoing byte frames and parses incoming hex-string frames for a device link. The send
 * methods lay out a header, a four-byte address, a length byte, a payload shifted by 0x33 per byte
 * through DataEncryption, a checksum from Computed_CS and a 0x16 trailer; Send also writes a
 * spreading-factor code into the top two bits of the first address byte through sf_add. analysis
 * strips spaces and hands frames of at most 16 bytes to old_analysis. It undoes the 0x33 shift and
 * then fills a Parameter from fixed hex offsets chosen by the head and type bytes. Parse errors
 * are caught and their text is stored in Parameter.Mesg instead of being thrown.
 */
package com.example.walkbyhhu.help;

import java.math.BigInteger;

/*
 * 数据发送接收数据处理类
 * */
public class DataDispose {
    /**
     * Lookup table for charToByte: each character's index is its hex digit value, so it only
     * matches uppercase digits.
     */
    private static String hexStr = "0123456789ABCDEF";
    byte[] bytes;

    public DataDispose() {
    }

    /**
     * Frame layout is FF, three device-id bytes, 0x30, four address bytes, a length byte, the
     * shifted payload, a checksum and 0x16, which is payload length plus 12 bytes; a three-byte
     * payload gives a 15-byte frame. Any exception inside the try makes it return null.
     */
    public byte[] AMTSend(int deviceId, String address, byte[] payload) {
        int length = payload.length;
        byte[] frame = new byte[length + 12];
        address = addZeroForNum(address, 8);

        try {
            frame[0] = -1;
            // The id is left-padded to six hex digits and only the first three bytes are copied,
            // e.g. 0x1234 becomes "001234" and then bytes 00 12 34.
            System.arraycopy(hexStringToBytes(addZeroForNum(Integer.toHexString(deviceId), 6)), 0, frame, 1, 3);
            frame[4] = 48;
            // A non-hex address makes parseInt throw NumberFormatException, which the catch turns
            // into a null return.
            frame[5] = (byte)Integer.parseInt(address.substring(0, 2), 16);
            frame[6] = (byte)Integer.parseInt(address.substring(2, 4), 16);
            frame[7] = (byte)Integer.parseInt(address.substring(4, 6), 16);
            frame[8] = (byte)Integer.parseInt(address.substring(6, 8), 16);
            frame[9] = (byte)length;
            // An empty payload gives "" from DataEncryption, hexStringToBytes then returns null
            // and arraycopy throws, so the method returns null.
            System.arraycopy(hexStringToBytes(DataEncryption(payload, 0)), 0, frame, 10, length);
            // The checksum and trailer slots are still zero at this point, so the sum covers only
            // the bytes before them.
            frame[frame.length - 2] = (byte)Integer.parseInt(this.Computed_CS(frame), 16);
            frame[frame.length - 1] = 22;
            return frame;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a shorter frame: FF, three device-id bytes, then the payload unchanged, with no
     * length, checksum or trailer.
     */
    public byte[] AMTSend_old(int deviceId, byte[] payload) {
        int length = payload.length;
        byte[] frame = new byte[length + 4];

        try {
            frame[0] = -1;
            System.arraycopy(hexStringToBytes(addZeroForNum(Integer.toHexString(deviceId), 6)), 0, frame, 1, 3);
            System.arraycopy(payload, 0, frame, 4, length);
            return frame;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Frame layout is 00 10 FF FF, four address bytes, a length byte, the payload, a checksum and
     * 0x16, which is payload length plus 11 bytes.
     */
    public byte[] Send(String address, byte[] payload, int sf) {
        int length = payload.length;
        byte[] frame = new byte[length + 11];
        address = addZeroForNum(address, 8);
        // The command key is payload bytes 0 and 2; a payload shorter than three bytes throws
        // here, because this line runs before the try.
        String command = String.format("%02X%02X", payload[0] & 0xFF, payload[2] & 0xFF);

        try {
            frame[0] = 0;
            frame[1] = 16;
            frame[2] = -1;
            frame[3] = -1;
            frame[4] = (byte)Integer.parseInt(address.substring(0, 2), 16);
            frame[5] = (byte)Integer.parseInt(address.substring(2, 4), 16);
            frame[6] = (byte)Integer.parseInt(address.substring(4, 6), 16);
            frame[7] = (byte)Integer.parseInt(address.substring(6, 8), 16);
            frame[8] = (byte)length;
            // Commands FF01..FF05 are sent unencrypted and without the SF bits
            if (!command.equals("FF01") && !command.equals("FF02") && !command.equals("FF03") && !command.equals("FF04") && !command.equals("FF05")) {
                System.arraycopy(hexStringToBytes(DataEncryption(payload, 0)), 0, frame, 9, length);
                // For example, address "12345678" with sf 9 has first byte 00010010, its top bits
                // become 01 and frame[4] is rewritten to 0x52.
                address = this.sf_add(address, sf + "");
                frame[4] = (byte)Integer.parseInt(address.substring(0, 2), 16);
            } else {
                System.arraycopy(payload, 0, frame, 9, length);
            }

            // The checksum runs after frame[4] is rewritten, so it includes the spreading-factor
            // bits.
            frame[frame.length - 2] = (byte)Integer.parseInt(this.Computed_CS(frame), 16);
            frame[frame.length - 1] = 22;
            return frame;
        } catch (Exception e) {
            return null;
        }
    }

    // Encodes the spreading factor in the two high bits of the first address byte
    public String sf_add(String address, String sf) {
        // An empty sf falls back to "8"; any value other than 8, 9, 10 or 12 leaves the address's
        // existing top two bits unchanged.
        if (sf.length() < 1) {
            sf = "8";
        }

        String bits = addZeroForNum(Integer.toBinaryString(Integer.valueOf(address.substring(0, 2), 16)), 8);
        String sfBits = bits.substring(0, 2);
        // The broadcast address FFFFFFFF uses the reverse codes for 8 and 12, e.g. sf 12 gives
        // 00111111, so the first byte becomes 3f.
        if (address.equals("FFFFFFFF")) {
            if (sf.equals("8")) {
                sfBits = "11";
            } else if (sf.equals("9")) {
                sfBits = "01";
            } else if (sf.equals("10")) {
                sfBits = "10";
            } else if (sf.equals("12")) {
                sfBits = "00";
            }
        } else if (sf.equals("8")) {
            sfBits = "00";
        } else if (sf.equals("9")) {
            sfBits = "01";
        } else if (sf.equals("10")) {
            sfBits = "10";
        } else if (sf.equals("12")) {
            sfBits = "11";
        }

        // toHexString produces lowercase, so the first byte may come back in lowercase while the
        // other three keep their original case.
        address = addZeroForNum(Integer.toHexString(Integer.valueOf(sfBits + bits.substring(2, 8), 2)), 2) + address.substring(2, 8);
        return address;
    }

    /**
     * Parses a hex frame into a Parameter. A head of 40 is the Send-style layout with the type at
     * byte 9, a0 is a module report read at fixed offsets, and other heads only get CommStr set.
     */
    public static DataDispose.Parameter analysis(String frame) {
        DataDispose.Parameter parameter = new DataDispose.Parameter();
        frame = frame.replace(" ", "");

        try {
            parameter.CommStr = frame;
            // Frames of 32 hex digits or fewer use the short layouts; the Parameter built above is
            // discarded in that case.
            if (frame.length() / 2 <= 16) {
                return old_analysis(frame);
            }

            String head = frame.substring(0, 2).toLowerCase();
            if (head.equals("a1")) {
                // Prefixing three bytes turns an a1 frame into a head-40 frame, so every offset
                // below moves by six digits.
                frame = "401000" + frame;
                head = frame.substring(0, 2).toLowerCase();
            }

            String type = frame.substring(18, 20).toLowerCase();
            if (!head.equals("a0") && !type.equals("01") && !type.equals("02") && !type.equals("03") && !type.equals("04") && !type.equals("05")) {
                // Bytes from the type byte up to the last two are shifted back by 0x33; the
                // checksum and trailer stay as received.
                frame = frame.substring(0, 18) + DataEncryption(hexStringToBytes(frame.substring(18, frame.length() - 4)), 1) + frame.substring(frame.length() - 4, frame.length());
            }

            if (!head.equals("40")) {
                if (head.equals("a0")) {
                    parameter.ComType = "a0";
                    parameter.ModuleType = frame.substring(2, 4).toLowerCase();
                    parameter.versions = frame.substring(4, 6).toLowerCase();
                    parameter.Frequency = (new BigInteger(frame.substring(6, 12), 16)).toString();
                    parameter.Network = frame.substring(12, 16);
                    parameter.Communication = frame.substring(16, 24).toLowerCase();
                    parameter.Status = frame.substring(24, 26);
                    String dataHex = frame.substring(26, 34);
                    parameter.data = (new BigInteger(dataHex, 16)).toString();
                    parameter.dataHex = dataHex;
                    parameter.PhysicalAddress = frame.substring(34, 42);
                    parameter.RTC = frame.substring(42, 54);
                    // Battery is the byte plus 200 written as volts: 0x78 is 120, giving 320 and
                    // "3.20"; 0xFF gives "4.55", so there are always three digits.
                    String battery = addZeroForNum(Integer.parseInt(frame.substring(54, 56), 16) + 200 + "", 3);
                    parameter.battery = battery.substring(0, 1) + "." + battery.substring(1, 3);
                    parameter.batteryStr = battery;
                }
            } else {
                // The type is read after the shift has been undone, while the skip test above used
                // the raw byte.
                parameter.ComType = frame.substring(18, 20).toLowerCase();
                parameter.Communication = frame.substring(8, 16).toLowerCase();
                if (!parameter.ComType.equals("01") && !parameter.ComType.equals("02") && !parameter.ComType.equals("03") && !parameter.ComType.equals("04") && !parameter.ComType.equals("05")) {
                    if (parameter.ComType.equals("a0")) {
                        parameter.Network = frame.substring(20, 24);
                        // Four bytes read as hundredths, e.g. 000004D2 is 1234, giving "12.34";
                        // values from 80000000 up exceed int, so parseInt throws and the catch
                        // fills Mesg.
                        parameter.data = Integer.parseInt(frame.substring(24, 32), 16) / 100.0 + "";
                        parameter.dataHex = frame.substring(24, 32);
                        parameter.Status = "" + Integer.parseInt(frame.substring(32, 34), 16);
                        parameter.RTC = frame.substring(34, 46);
                        String battery = addZeroForNum(Integer.parseInt(frame.substring(46, 48), 16) + 200 + "", 3);
                        parameter.battery = battery.substring(0, 1) + "." + battery.substring(1, 3);
                        parameter.batteryStr = battery;
                        parameter.signal = "" + Integer.parseInt(frame.substring(48, 50), 16);
                    }

                    if (parameter.ComType.equals("a2")) {
                        parameter.RTC = frame.substring(20, 32);
                    }

                    if (!parameter.ComType.equals("a3") && !parameter.ComType.equals("a7")) {
                        if (parameter.ComType.equals("a4")) {
                            parameter.date_m_d = frame.substring(20, 26);
                            parameter.data = Integer.parseInt(frame.substring(24, 32), 16) / 100.0 + "";
                        }

                        if (parameter.ComType.equals("a5") || parameter.ComType.equals("a6")) {
                            parameter.Network = frame.substring(20, 24);
                            parameter.data = Integer.parseInt(frame.substring(24, 32), 16) / 100.0 + "";
                            parameter.dataHex = frame.substring(24, 32);
                            parameter.Status = "" + Integer.parseInt(frame.substring(32, 34), 16);
                            parameter.RTC = frame.substring(34, 46);
                            String battery = addZeroForNum(Integer.parseInt(frame.substring(46, 48), 16) + 200 + "", 3);
                            parameter.battery = battery.substring(0, 1) + "." + battery.substring(1, 3);
                            parameter.batteryStr = battery;
                            parameter.signal = "" + Integer.parseInt(frame.substring(48, 50), 16);
                        }
                    } else {
                        parameter.date_m_d = frame.substring(20, 24);
                        parameter.days_sum = "" + Integer.parseInt(frame.substring(24, 26), 16);
                        // Records run from byte 13 to the end of the string, so the checksum and
                        // trailer digits are included.
                        String records = frame.substring(26, 26 + (frame.length() - 26));
                        int days = Integer.parseInt(parameter.days_sum);
                        parameter.data = "";
                        int offset = 0;

                        // One 4-byte reading per day; ffffffff marks the end of the records
                        for (int day = 0; day < days; ++day) {
                            // If days_sum is larger than the records present, substring throws;
                            // data and dataHex keep what was appended before the throw.
                            String record = records.substring(offset, offset + 8);
                            if (record.toLowerCase().equals("ffffffff")) {
                                break;
                            }

                            // Each record is unsigned hundredths, e.g. days 2 with 000003E8 and
                            // 000007D0 gives data "10.0;20.0;".
                            String value = "" + Long.parseLong(record, 16) / 100.0;
                            parameter.data = parameter.data + value + ";";
                            parameter.dataHex = parameter.dataHex + record;
                            offset += 8;
                        }
                    }

                    String communicationBits = Integer.toBinaryString(Integer.valueOf(parameter.Communication.substring(0, 2), 16));
                    communicationBits = addZeroForNum(communicationBits, 8);
                    String sfBits = communicationBits.substring(0, 2);
                    // Only type a5 takes the second mapping, where 11 means 8 and 00 means 12;
                    // every other type maps 00, 01, 10, 11 to 8, 9, 10, 12.
                    if (!parameter.ComType.equals("a5") && !parameter.ComType.equals("a5") && !parameter.ComType.equals("a5")) {
                        if (sfBits.equals("00")) {
                            parameter.SF = "8";
                        } else if (sfBits.equals("01")) {
                            parameter.SF = "9";
                        } else if (sfBits.equals("10")) {
                            parameter.SF = "10";
                        } else if (sfBits.equals("11")) {
                            parameter.SF = "12";
                        }
                    } else if (sfBits.equals("11")) {
                        parameter.SF = "8";
                    } else if (sfBits.equals("01")) {
                        parameter.SF = "9";
                    } else if (sfBits.equals("10")) {
                        parameter.SF = "10";
                    } else if (sfBits.equals("00")) {
                        parameter.SF = "12";
                    }

                    // Strip the SF bits from the first address byte
                    int firstByte = Integer.valueOf("00" + communicationBits.substring(2, 8), 2);
                    // The broadcast address is kept as received; other addresses get their first
                    // byte rewritten without the two code bits.
                    if (!parameter.Communication.equals("ffffffff")) {
                        parameter.Communication = addZeroForNum(Integer.toHexString(firstByte), 2) + parameter.Communication.substring(2, 8);
                    }
                } else {
                    // Types 01 to 05 are module-information replies that were left unshifted;
                    // their offsets follow the type byte directly.
                    parameter.ModuleType = frame.substring(20, 22);
                    parameter.versions = frame.substring(22, 24);
                    parameter.Frequency = (new BigInteger(frame.substring(24, 30), 16)).toString();
                    parameter.Network = frame.substring(30, 34);
                    parameter.Communication = frame.substring(34, 42);
                    parameter.data = (new BigInteger(frame.substring(42, 50), 16)).toString();
                    parameter.dataHex = frame.substring(42, 50);
                    parameter.Status = frame.substring(50, 52);
                    parameter.RTC = frame.substring(52, 60);
                    String battery = addZeroForNum(Integer.parseInt(frame.substring(60, 62), 16) + 200 + "", 3);
                    parameter.battery = battery.substring(0, 1) + "." + battery.substring(1, 3);
                    parameter.batteryStr = battery;
                }
            }
        } catch (Exception e) {
            // Fields set before the exception stay filled, so a caller sees a partial result along
            // with the message.
            parameter.Mesg = e.toString();
        }

        return parameter;
    }

    /**
     * Reads frames of 16 bytes or fewer by their first byte: a1 carries a reading or a clock, and
     * a9 carries a network id and a reading. Any other head sets only CommStr and ComType.
     */
    public static DataDispose.Parameter old_analysis(String frame) {
        DataDispose.Parameter parameter = new DataDispose.Parameter();

        try {
            String head = frame.substring(0, 2).toLowerCase();
            parameter.CommStr = frame;
            int byteCount = frame.length();
            byteCount /= 2;
            parameter.ComType = frame.substring(0, 2);
            if (head.equals("a1")) {
                // Frames under 13 bytes are readings with status, battery and signal; 13 to 16
                // bytes carry the address, RTC at bytes 9 to 14 and signal at byte 15.
                if (byteCount < 13) {
                    parameter.Communication = frame.substring(2, 10);
                    parameter.data = (new BigInteger(frame.substring(10, 18), 16)).toString();
                    parameter.dataHex = frame.substring(10, 18);
                    parameter.Status = "" + Integer.parseInt(frame.substring(18, 20), 16);
                    String battery = addZeroForNum(Integer.parseInt(frame.substring(20, 22), 16) + 200 + "", 3);
                    parameter.battery = battery.substring(0, 1) + "." + battery.substring(1, 3);
                    parameter.batteryStr = battery;
                    parameter.signal = frame.substring(22, 24);
                } else {
                    parameter.Communication = frame.substring(2, 10);
                    parameter.RTC = frame.substring(18, 30);
                    parameter.signal = frame.substring(30, 32);
                }
            } else if (head.equals("a9")) {
                parameter.Network = frame.substring(2, 6);
                parameter.Communication = frame.substring(6, 14);
                parameter.data = (new BigInteger(frame.substring(14, 22), 16)).toString();
                parameter.dataHex = frame.substring(14, 22);
                parameter.Status = "" + Integer.parseInt(frame.substring(22, 24), 16);
                String battery = addZeroForNum(Integer.parseInt(frame.substring(24, 26), 16) + 200 + "", 3);
                parameter.battery = battery.substring(0, 1) + "." + battery.substring(1, 3);
                parameter.batteryStr = battery;
            }
        } catch (Exception e) {
            parameter.Mesg = e.toString();
        }

        return parameter;
    }

    // mode 0 adds 0x33 to every byte, mode 1 subtracts it; returns the result as hex
    public static String DataEncryption(byte[] data, int mode) {
        String hex = byte2HexStr(data, data.length);
        String result = "";
        String digits = hex.replace(" ", "");
        int offset = Integer.parseInt("33", 16);
        int byteCount = digits.length() / 2;

        if (mode == 0) {
            int position = 0;
            for (int index = 0; index < byteCount; ++index) {
                int next = position + 2;
                int value = Integer.parseInt(digits.substring(position, next), 16) + offset;
                // In mode 0 the sum is always between 51 and 306, so it stays positive and % 256
                // wraps it; for example 0xE0 gives 275, then 19, written "13".
                if (value > 0) {
                    result = result + addZeroForNum(Integer.toHexString(value % 256), 2);
                } else {
                    String valueHex = addZeroForNum(Integer.toHexString(value), 2);
                    result = result + valueHex.substring(valueHex.length() - 2);
                }

                position = next;
            }
        } else if (mode == 1) {
            int position = 0;
            for (int index = 0; index < byteCount; ++index) {
                int next = position + 2;
                int value = Integer.parseInt(digits.substring(position, next), 16) - offset;
                if (value > 0) {
                    result = result + addZeroForNum(Integer.toHexString(value % 256), 2);
                } else {
                    String valueHex = addZeroForNum(Integer.toHexString(value), 2);
                    result = result + valueHex.substring(valueHex.length() - 2);
                }

                position = next;
            }
        }

        return result;
    }

    /**
     * Left-pads with zeros up to length; longer strings are returned untruncated, and shorter ones
     * get one zero per missing character.
     */
    public static String addZeroForNum(String text, int length) {
        int currentLength = text.length();
        if (currentLength < length) {
            for (int index = currentLength; index < length; ++index) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("0");
                buffer.append(text);
                text = buffer.toString();
            }
        }

        return text;
    }

    // Sum of all bytes modulo 256, as two hex digits
    public String Computed_CS(byte[] data) {
        String hex = byte2HexStr(data, data.length);
        hex = hex.replace(" ", "");
        int byteCount = hex.length() / 2;
        int sum = 0;
        int position = 0;

        for (int index = 0; index < byteCount; ++index) {
            int next = position + 2;
            sum += Integer.parseInt(hex.substring(position, next), 16);
            position = next;
        }

        String checksum = Integer.toHexString(sum % 256);
        if (checksum.length() < 2) {
            StringBuilder builder = new StringBuilder();
            builder.append("0");
            builder.append(checksum);
            checksum = builder.toString();
        }

        return checksum;
    }

    /**
     * Returns null for null or empty input; an odd final digit is ignored because only length/2
     * bytes are built.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex != null && !hex.equals("")) {
            hex = hex.toUpperCase();
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] result = new byte[length];

            for (int index = 0; index < length; ++index) {
                int position = index * 2;
                result[index] = (byte)(charToByte(chars[position]) << 4 | charToByte(chars[position + 1]));
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Maps an uppercase hex digit to its value; callers uppercase their input first so lowercase
     * digits match.
     */
    private static byte charToByte(char c) {
        return (byte)hexStr.indexOf(c);
    }

    /**
     * Renders the first length bytes as uppercase two-digit hex separated by spaces, e.g. {0x0A,
     * -1} gives "0A FF"; a length above data.length throws.
     */
    public static String byte2HexStr(byte[] data, int length) {
        char[] chars = new char[data.length];

        int index;
        for (index = 0; index < chars.length; ++index) {
            chars[index] = (char)data[index];
        }

        StringBuilder builder = new StringBuilder("");

        for (index = 0; index < length; ++index) {
            String hex = Integer.toHexString(chars[index] & 255);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }

            builder.append(hex);
            builder.append(" ");
        }

        return builder.toString().toUpperCase().trim();
    }

    /**
     * Holds the parse result as strings; fields that a frame type does not fill stay null.
     */
    public static class Parameter {
        public String ComType;
        public String CommStr;
        public String Communication;
        public String Frequency;
        public String Mesg;
        public String ModuleType;
        public String Network;
        public String PhysicalAddress;
        public String RTC;
        public String SF;
        public String Status;
        public String battery;
        public String batteryStr;
        public String data;
        /**
         * Starts empty so the day-record loop in analysis can append to it without producing a
         * "null" prefix.
         */
        public String dataHex = "";
        public String date_m_d;
        public String days_sum;
        public String signal;
        public String versions;

        public Parameter() {
        }
    }
}
