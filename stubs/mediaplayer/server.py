#!/usr/bin/env python3
"""Stand-in for a media player's HTTP interface on a LAN device: a small working replacement.

GET /requests/status.json answers the player's status (its state and how long this server has
been up); other paths answer 404. Every request needs HTTP basic auth with the user name and
password given on the command line (the user name may be empty, as players often leave it), else
it answers 401.

    python3 stubs/mediaplayer/server.py PORT USER PASSWORD      (PORT 0 picks a free one)

The first line printed is the base address, e.g. http://127.0.0.1:8123/
"""
import base64
import json
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

STARTED = time.time()


class Handler(BaseHTTPRequestHandler):
    expected_auth = None

    def do_GET(self):
        if self.headers.get("Authorization") != self.expected_auth:
            status, value = 401, None
        elif self.path.split("?")[0] == "/requests/status.json":
            status, value = 200, {"state": "stopped", "version": "3.0.20", "uptime": int(time.time() - STARTED)}
        else:
            status, value = 404, None
        data = b"" if value is None else json.dumps(value).encode()
        self.send_response(status)
        if status == 401:
            self.send_header("WWW-Authenticate", 'Basic realm="player"')
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, fmt, *args):
        pass


def main():
    user, password = sys.argv[2], sys.argv[3]
    Handler.expected_auth = "Basic " + base64.b64encode(("%s:%s" % (user, password)).encode()).decode()
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
