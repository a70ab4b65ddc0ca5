#!/usr/bin/env python3
"""Stand-in for a Kodi device's JSON-RPC web interface: a small working replacement, not Kodi.

POST /jsonrpc takes a JSON-RPC 2.0 request and answers JSONRPC.Version and
JSONRPC.Ping; other methods get the "Method not found" error. Every request needs HTTP basic auth
with the user name and password given on the command line, else it answers 401.

    python3 stubs/kodi/server.py PORT USER PASSWORD      (PORT 0 picks a free one)

The first line printed is the base address, e.g. http://127.0.0.1:8123/
"""
import base64
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

VERSION = {"major": 13, "minor": 5, "patch": 0}


def answer(request):
    """The JSON-RPC answer to a request object."""
    if not isinstance(request, dict) or request.get("jsonrpc") != "2.0" or not isinstance(request.get("method"), str):
        return {"jsonrpc": "2.0", "id": None, "error": {"code": -32600, "message": "Invalid request."}}
    method = request["method"]
    if method == "JSONRPC.Version":
        reply = {"result": {"version": VERSION}}
    elif method == "JSONRPC.Ping":
        reply = {"result": "pong"}
    else:
        reply = {"error": {"code": -32601, "message": "Method not found."}}
    return dict(reply, jsonrpc="2.0", id=request.get("id"))


class Handler(BaseHTTPRequestHandler):
    expected_auth = None

    def send(self, status, value):
        data = b"" if value is None else json.dumps(value).encode()
        self.send_response(status)
        if status == 401:
            self.send_header("WWW-Authenticate", 'Basic realm="XBMC"')
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if self.headers.get("Authorization") != self.expected_auth:
            return self.send(401, None)
        if self.path.split("?")[0] != "/jsonrpc":
            return self.send(404, None)
        try:
            request = json.loads(body)
        except ValueError:
            return self.send(200, {"jsonrpc": "2.0", "id": None, "error": {"code": -32700, "message": "Parse error."}})
        self.send(200, answer(request))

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
