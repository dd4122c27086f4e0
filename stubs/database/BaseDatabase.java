package database;

// Stands in for the part of a Room database its open helper reads (not public in the served
// library): the database's callbacks.

import java.util.List;

public class BaseDatabase {
    public List callbacks;
}
