#!/usr/bin/env python3
"""Stand-in for the parents' portal and the app's download server, neither of which can be had here.
Portal: POST /api/login, GET /api/kids, POST /api/kids/bind, POST /api/fcm; parents and kids are seeded
from portal.json beside this file, sessions, bindings and push tokens live in memory.
Downloads: GET /version.json (portal.json's "update") and the APK that it names, read from this folder.
Usage: server.py [port] [apk file]; port 0 takes a free one. It prints "port N", then what it records."""
import json, os, secrets, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "portal.json"), encoding="utf-8") as f:
    DATA = json.load(f)
APK = sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "kids.apk")
sessions = {}  # session token -> parent's phone


class Portal(BaseHTTPRequestHandler):
    def reply(self, code, body, kind="application/json; charset=utf-8"):
        data = body if isinstance(body, bytes) else json.dumps(body, ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def parent(self):
        auth = self.headers.get("Authorization", "")
        phone = sessions.get(auth[len("Bearer "):]) if auth.startswith("Bearer ") else None
        if phone is None:
            self.reply(401, {"success": False, "error": "Войдите снова"})
        return phone

    def do_GET(self):
        if self.path == "/version.json":
            update = dict(DATA["update"], url=f"http://{self.headers['Host']}/{os.path.basename(APK)}")
            return self.reply(200, update)
        if self.path == "/" + os.path.basename(APK) and os.path.isfile(APK):
            with open(APK, "rb") as f:
                return self.reply(200, f.read(), "application/vnd.android.package-archive")
        if self.path != "/api/kids":
            return self.reply(404, {"error": "not found"})
        phone = self.parent()
        if phone:
            self.reply(200, [{k: kid[k] for k in ("name", "code", "forbidden")} for kid in DATA["kids"] if kid.get("parent") == phone])

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        if self.path == "/api/login":
            account = next((a for a in DATA["parents"] if a["phone"] == body.get("phone") and a["password"] == body.get("password")), None)
            if account is None:
                return self.reply(200, {"success": False, "token": "", "error": "Неверный телефон или пароль"})
            token = secrets.token_hex(16)
            sessions[token] = account["phone"]
            print("login", account["phone"], flush=True)
            return self.reply(200, {"success": True, "token": token, "user": {"id": account["id"], "name": account["name"]}})
        if self.path not in ("/api/kids/bind", "/api/fcm"):
            return self.reply(404, {"error": "not found"})
        phone = self.parent()
        if not phone:
            return
        if self.path == "/api/fcm":
            print("fcm", phone, body.get("token"), flush=True)
            return self.reply(200, {"success": True})
        kid = next((k for k in DATA["kids"] if k["code"] == body.get("code")), None)
        if kid is None:
            return self.reply(200, {"success": False, "error": "Код не найден"})
        if kid.get("parent"):
            return self.reply(200, {"success": False, "error": "Этот ребёнок уже привязан"})
        kid["parent"] = phone
        print("bind", phone, kid["code"], flush=True)
        self.reply(200, {"success": True})

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Portal)
print("port", server.server_port, flush=True)
server.serve_forever()
