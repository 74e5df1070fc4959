package com.quararex.ptsdk.model;

/** The sign-in service's answer to logout; it carries no data. */
public class LogoutResult {
}
