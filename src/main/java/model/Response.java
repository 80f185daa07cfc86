package model;

/** The reply of a remote call. */
public class Response {
}
