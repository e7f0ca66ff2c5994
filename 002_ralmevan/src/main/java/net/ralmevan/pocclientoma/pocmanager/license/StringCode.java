/*
 * Scrambles and unscrambles text reversibly. Encoding splits a string into fragments, reverses
 * each, then rotates characters inside ten groups of four (an uppercase letter, a digit, a
 * lowercase letter, a symbol). Decoding undoes the rotations per fragment, reverses it and
 * concatenates the results. Example: "Q9" reverses to "9Q", and the group rotation turns 9 into q
 * and Q into 9, giving "q9"; decoding maps q back to 9 and 9 to Q, giving "9Q", reversed to "Q9".
 */
package net.ralmevan.pocclientoma.pocmanager.license;

import java.util.ArrayList;
import java.util.Iterator;

public class StringCode {

    static String myEncode(String str) {
        return myEncode(str, 1)[0];
    }

    /**
     * Fragment length is the integer quotient of the string length by fragments, and the last
     * fragment takes the remainder. Example: length 10 with 3 fragments gives lengths 3, 3 and 4.
     * Fewer than one fragment returns an empty array.
     */
    static String[] myEncode(String str, int fragments) {
        if (fragments < 1) {
            return new String[0];
        }

        String[] ret = null;

        int fragmentLenght = (int) str.length() / fragments;

        ArrayList<String> listStr = new ArrayList<String>();
        int posStart = 0;
        int posEnd = fragmentLenght;

        for (int i = 0; i < fragments - 1; i++) {
            String strTemp = str.substring(posStart, posEnd);
            listStr.add(strTemp);

            posStart = posEnd;
            posEnd = posEnd + fragmentLenght;
        }

        String strTemp = str.substring(posStart);
        listStr.add(strTemp);

        ArrayList<String> listRes = new ArrayList<String>();
        for (Iterator<String> it = listStr.iterator(); it.hasNext(); ) {
            listRes.add(processEncodeStr(it.next()));
        }

        ret = listRes.toArray(new String[listRes.size()]);

        return ret;
    }

    /**
     * Each group of five replacements parks one character in a placeholder, shifts the other three
     * and then restores the parked one, so no character is replaced twice. A placeholder character
     * already in the input is changed along with it.
     */
    private static String processEncodeStr(String str) {
        StringBuffer buff = new StringBuffer();
        for (int i = str.length() - 1; i >= 0; i--) {
            buff.append(str.charAt(i));
        }

        String temp = buff.toString();

        // Within this group 9 becomes q, q becomes ), ) becomes Q and Q becomes 9; the groups
        // below follow the same pattern.
        temp = temp.replace('Q', (char) 225);
        temp = temp.replace(')', 'Q');
        temp = temp.replace('q', ')');
        temp = temp.replace('9', 'q');
        temp = temp.replace((char) 225, '9');

        temp = temp.replace('B', (char) 232);
        temp = temp.replace('(', 'B');
        temp = temp.replace('b', '(');
        temp = temp.replace('8', 'b');
        temp = temp.replace((char) 232, '8');

        temp = temp.replace('T', (char) 255);
        temp = temp.replace('/', 'T');
        temp = temp.replace('t', '/');
        temp = temp.replace('7', 't');
        temp = temp.replace((char) 255, '7');

        temp = temp.replace('G', (char) 246);
        temp = temp.replace('&', 'G');
        temp = temp.replace('g', '&');
        temp = temp.replace('6', 'g');
        temp = temp.replace((char) 246, '6');

        temp = temp.replace('S', (char) 251);
        temp = temp.replace('%', 'S');
        temp = temp.replace('s', '%');
        temp = temp.replace('5', 's');
        temp = temp.replace((char) 251, '5');

        temp = temp.replace('A', (char) 225);
        temp = temp.replace('$', 'A');
        temp = temp.replace('a', '$');
        temp = temp.replace('4', 'a');
        temp = temp.replace((char) 225, '4');

        temp = temp.replace('E', (char) 232);
        temp = temp.replace('#', 'E');
        temp = temp.replace('e', '#');
        temp = temp.replace('3', 'e');
        temp = temp.replace((char) 232, '3');

        temp = temp.replace('Z', (char) 255);
        temp = temp.replace('"', 'Z');
        temp = temp.replace('z', '"');
        temp = temp.replace('2', 'z');
        temp = temp.replace((char) 255, '2');

        temp = temp.replace('L', (char) 246);
        temp = temp.replace('!', 'L');
        temp = temp.replace('l', '!');
        temp = temp.replace('1', 'l');
        temp = temp.replace((char) 246, '1');

        temp = temp.replace('O', (char) 251);
        temp = temp.replace('\'', 'O');
        temp = temp.replace('o', '\'');
        temp = temp.replace('0', 'o');
        temp = temp.replace((char) 251, '0');

        return temp;
    }

    /**
     * Rotations run before the reversal, mirroring the encoder, which reverses first; each call
     * passes the char codes of one encoder group, e.g. 81, 57, 113 and 41 are Q, 9, q and ).
     */
    private static String processDecodeStr(String temp) {

        temp = replaceStrDecode(temp, 81, 57, 113, 41, 0);
        temp = replaceStrDecode(temp, 66, 56, 98, 40, 1);
        temp = replaceStrDecode(temp, 84, 55, 116, 47, 2);
        temp = replaceStrDecode(temp, 71, 54, 103, 38, 3);
        temp = replaceStrDecode(temp, 83, 53, 115, 37, 4);

        temp = replaceStrDecode(temp, 65, 52, 97, 36, 0);
        temp = replaceStrDecode(temp, 69, 51, 101, 35, 1);
        temp = replaceStrDecode(temp, 90, 50, 122, 34, 2);
        temp = replaceStrDecode(temp, 76, 49, 108, 33, 3);
        temp = replaceStrDecode(temp, 79, 48, 111, 39, 4);

        StringBuffer buff = new StringBuffer();

        for (int i = temp.length() - 1; i >= 0; i--) {
            buff.append(temp.charAt(i));
        }

        String ret = buff.toString();

        return ret;
    }


    /**
     * Placeholders indexed by specialIndex; a string already holding one of these characters
     * decodes wrongly.
     */
    static final int[] specialChars = {225, 232, 255, 246, 251}; //special chars

    /**
     * Inverts one encoder group: digit becomes upper, lower becomes digit, symbol becomes lower
     * and upper becomes symbol, using the placeholder to hold the digits meanwhile.
     */
    private static String replaceStrDecode(String temp, int upperChar, int digitChar, int lowerChar, int symbolChar, int specialIndex) {
        temp = temp.replace((char) digitChar, (char) specialChars[specialIndex]);
        temp = temp.replace((char) lowerChar, (char) digitChar);
        temp = temp.replace((char) symbolChar, (char) lowerChar);
        temp = temp.replace((char) upperChar, (char) symbolChar);
        temp = temp.replace((char) specialChars[specialIndex], (char) upperChar);

        return temp;
    }

    public static String myDecode(String str) {
        String[] strTemp = new String[1];
        strTemp[0] = str;
        return myDecode(strTemp);
    }

    /**
     * An empty array gives an empty string; each fragment is decoded on its own and appended in
     * order, matching myEncode, which reversed each fragment separately.
     */
    public static String myDecode(String[] str) {
        if (str.length == 0) {
            return "";
        }

        String ret = "";

        StringBuffer buff = new StringBuffer();

        for (int i = 0; i < str.length; i++) {
            String tempStr = processDecodeStr(str[i]);
            buff.append(tempStr);
        }

        ret = buff.toString();

        return ret;
    }
}
