package com.rs.dhb.db.model;

/** A row of the city database's CityInfo table. */
public class CityEntry {
}
