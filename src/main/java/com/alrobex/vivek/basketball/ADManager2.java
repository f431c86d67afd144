package com.alrobex.vivek.basketball;

/**
 * Only a field type in sports; it holds nothing yet.
 */
public class ADManager2 {
}
