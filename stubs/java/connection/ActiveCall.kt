// Stands for okhttp3.Call.
package connection

interface ActiveCall
