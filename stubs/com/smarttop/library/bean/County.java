/* Stand-in for com.smarttop.library's County bean (the area picker library is not served). */
package com.smarttop.library.bean;

public class County {
    public String code;
    public String name;

    /** From an entry of BottomDialog's area list: a 6-digit code, then the name. */
    public County(String entry) {
        code = entry.substring(0, 6);
        name = entry.substring(6);
    }
}
