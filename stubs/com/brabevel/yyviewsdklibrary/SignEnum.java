/*
 * Stand-in for the maker's view library: the apps whose signing certificate YYSDK checks. The
 * maker's certificate digest is not known here, so no certificate matches it.
 */
package com.brabevel.yyviewsdklibrary;

public enum SignEnum {
    hao(null);

    private final String sha1;

    SignEnum(String sha1) {
        this.sha1 = sha1;
    }

    public String getSha1() {
        return sha1;
    }
}
